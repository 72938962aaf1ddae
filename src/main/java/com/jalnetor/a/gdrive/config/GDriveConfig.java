/*
 * Mutable static settings for the GDrive provider: the client id and secret start null, while the
 * redirect URI and service id take the ProviderConfig defaults.
 */
package com.jalnetor.a.gdrive.config;

import com.jalnetor.storage.settings.ProviderConfig;

public class GDriveConfig extends ProviderConfig {

	public static final String NAME = "GDrive";

	public static String clientId = null;
	public static String clientSecret = null;
	public static String redirectUri = defaultRedirectUri;
	public static String serviceId = defaultServiceId;
}
