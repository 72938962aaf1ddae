package com.jalnetor.storage.common.http;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.storage.CloudProvider;
import com.jalnetor.storage.error.AuthException;
import com.jalnetor.storage.error.FileException;
import com.jalnetor.storage.error.NetworkException;
import com.jalnetor.storage.error.ProviderException;
import com.jalnetor.storage.error.QuotaException;
import com.jalnetor.storage.error.StorageException;

import java.io.Closeable;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a drive's requests and turns what fails into the storage error types: a reply's status
 * into AuthException (401), QuotaException (403), FileException (404) or ProviderException, a
 * connection failure into NetworkException. storage.util.net.ErrorLog is this class.
 */
public class ErrorLog {

	private static final String TAG = "Storage";

	/**
	 * Sends the request, signed with the account's token when the provider uses OAuth, and returns
	 * the reply whatever its status.
	 */
	public static HttpResponse execute(CloudProvider provider, HttpUriRequest request, String url)
			throws StorageException {
		if (provider.isOAuth() && provider.account != null)
			request.setHeader("Authorization", "Bearer " + provider.account.token);
		try {
			return provider.getClient().execute(request);
		} catch (IOException ex) {
			throw new NetworkException(url, ex);
		}
	}

	/**
	 * Sends the request and returns the reply's JSON body; a status outside 2xx becomes its error
	 * type, with the reply's error message.
	 */
	public static JSONObject executeJson(CloudProvider provider, HttpUriRequest request, String url)
			throws StorageException {
		HttpResponse response = execute(provider, request, url);
		int status = response.getStatusLine().getStatusCode();
		String body;
		try {
			body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (IOException ex) {
			throw new NetworkException(url, ex);
		}
		if (status / 100 != 2)
			throw toError(status, errorMessage(body, status));
		try {
			return new JSONObject(body);
		} catch (JSONException ex) {
			throw new ProviderException(url, ex);
		}
	}

	static StorageException toError(int status, String message) {
		switch (status) {
		case 401:
			return new AuthException(message);
		case 403:
			return new QuotaException(message);
		case 404:
			return new FileException(message);
		default:
			return new ProviderException(message);
		}
	}

	private static String errorMessage(String body, int status) {
		try {
			String message = new JSONObject(body).getJSONObject("error").optString("message");
			if (message.length() > 0)
				return status + " " + message;
		} catch (JSONException ex) {
			// Not the drive's error object: the status alone tells
		}
		return String.valueOf(status);
	}

	/**
	 * A cancelled transfer (aborted request or interrupted thread), which is no error to report. A
	 * timeout is.
	 */
	public static boolean isIgnorable(Exception ex) {
		Throwable cause = ex instanceof StorageException && ex.getCause() != null ? ex.getCause() : ex;
		return cause instanceof InterruptedIOException && !(cause instanceof SocketTimeoutException);
	}

	/**
	 * Logs the error and throws it as its storage error type; an ignorable one is only logged.
	 */
	public static void handle(Exception ex) throws StorageException {
		if (isIgnorable(ex)) {
			Track.me(TAG, "Cancelled: %s", ex);
			return;
		}
		Track.it(ex);
		if (ex instanceof StorageException)
			throw (StorageException) ex;
		if (ex instanceof IOException)
			throw new NetworkException(ex);
		throw new ProviderException(ex);
	}

	/**
	 * Closes a client or a stream, ignoring what goes wrong.
	 */
	public static void release(Object resource) {
		if (resource instanceof Closeable) {
			try {
				((Closeable) resource).close();
			} catch (IOException ex) {
				Track.me(TAG, "Release failed: %s", ex);
			}
		}
	}
}
