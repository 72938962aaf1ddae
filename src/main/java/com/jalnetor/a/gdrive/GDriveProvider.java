/*
 * Supplies the GDrive provider's OAuth token endpoint and client credentials, which are read from
 * the static GDriveConfig fields. It also hands out GDriveOperations, which builds each
 * per-operation request class around this instance.
 */
package com.jalnetor.a.gdrive;

import com.jalnetor.storage.CloudProvider;
import com.jalnetor.a.gdrive.config.GDriveConfig;
import com.jalnetor.a.gdrive.request.GDriveOperations;
import com.jalnetor.storage.provider.ProviderFactory;

public class GDriveProvider extends CloudProvider {

	private static String tokenUrl;

	public GDriveProvider() {
		super(new GDriveSettings(), "GDrive");
	}

	@Override
	protected ProviderFactory createFactory() {
		return new GDriveOperations(this);
	}

	@Override
	public String getRedirectUri() {
		return GDriveConfig.redirectUri;
	}

	@Override
	public String getClientId() {
		return GDriveConfig.clientId;
	}

	@Override
	public String getClientSecret() {
		return GDriveConfig.clientSecret;
	}

	@Override
	public String getTokenUrl() {
		// Built once from AUTH_BASE_URL and cached in a static field shared by every instance, so
		// the first value is kept for the life of the class.
		if (tokenUrl == null)
			tokenUrl = GDriveUrls.AUTH_BASE_URL + "token";
		return tokenUrl;
	}

	@Override
	public boolean isOAuth() {
		return true;
	}
}
