package com.jalnetor.storage.base;

import com.jalnetor.StringIds;
import com.jalnetor.storage.common.http.PlatformSslSocketFactory;
import com.jalnetor.storage.core.Account;
import com.jalnetor.storage.core.TaskContext;
import com.jalnetor.storage.error.AuthException;
import com.jalnetor.storage.error.NetworkException;
import com.jalnetor.storage.error.StorageException;
import com.jalnetor.storage.provider.StorageProvider;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * The sign-in of a drive (OperationType.LOGIN): login starts it, and the provider reports the new
 * account, or the error, to the context's listener.
 */
public abstract class ProviderBase extends StorageProvider {

	/**
	 * Shown after the provider's title while the sign-in finishes.
	 */
	public static final int progressMessageId = StringIds.fbrowse_clouds_login_wait;

	/**
	 * The sign-in's HTTP client, made by login; the subclass releases it when done.
	 */
	protected CloseableHttpClient client;

	public ProviderBase(String providerId) {
		super(providerId);
	}

	protected abstract String getServiceId();

	/**
	 * Makes the client for a new sign-in. The account comes later, through the listener, so this
	 * returns null.
	 */
	public Account login(TaskContext context) throws StorageException {
		log("Login. Service: %s", getServiceId());
		client = PlatformSslSocketFactory.newClient();
		return null;
	}

	/**
	 * Posts the sign-in request and returns the reply's body; a status other than 200 means the
	 * sign-in was refused.
	 */
	protected String execute(HttpPost request, String url) throws StorageException {
		try {
			HttpResponse response = client.execute(request);
			int status = response.getStatusLine().getStatusCode();
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (status != 200)
				throw new AuthException(url + ": " + status + " " + body);
			return body;
		} catch (IOException ex) {
			throw new NetworkException(url, ex);
		}
	}
}
