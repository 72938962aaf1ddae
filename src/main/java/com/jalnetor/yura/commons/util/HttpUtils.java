/*
 * Helpers for Apache HttpClient: getting a URL's host, building a DefaultHttpClient with timeouts
 * and a user agent, shutting it down, reading a response body as a string, and adding text parts
 * to multipart requests. readBody fully consumes the entity and, under the "Dev" track, can also
 * save each body to disk.
 */
package com.jalnetor.yura.commons.util;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.amigoconnect.facebook.callbacks.PhotoSource;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	/**
	 * Filled on the first addUtf8Part call and reused afterward.
	 */
	private static Charset utf8Charset;

	public static String getHost(String url) {
		int i = url.indexOf("://") + 3;
		int j = url.indexOf("/", i);
		int length = url.length();
		int index = j == -1 ? length : j;
		String host = url.substring(i, index);
		return host;
	}

	public static DefaultHttpClient createClient(String userAgent, int connectTimeout, int socketTimeout) {
		return createClient(userAgent, connectTimeout, socketTimeout, null);
	}

	public static DefaultHttpClient createClient(String userAgent, int connectTimeout, int socketTimeout,
			ClientConnectionManager connectionManager) {
		DefaultHttpClient client = new DefaultHttpClient(connectionManager);
		HttpParams params = client.getParams();
		// A timeout of -1 selects 10000 ms; any other value, including 0, is passed through
		// unchanged.
		int default0 = 10 * 1000;
		connectTimeout = connectTimeout == -1 ? default0 : connectTimeout;
		socketTimeout = socketTimeout == -1 ? default0 : socketTimeout;
		params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
		params.setParameter(CoreConnectionPNames.SO_TIMEOUT, socketTimeout);
		if (userAgent != null)
			params.setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
		return client;
	}

	public static void closeClient(DefaultHttpClient client) {
		// Cookies are cleared before shutdown, and the client must not be used after this call.
		client.getCookieStore().clear();
		client.getConnectionManager().shutdown();
	}

	public static String readBody(HttpResponse httpResponse) throws IOException {
		return readBody(httpResponse, true);
	}

	public static String readBody(HttpResponse httpResponse, boolean writeToFile) throws IOException {
		HttpEntity entity = httpResponse.getEntity();
		if (entity == null)
			return null;
		// UTF-8 applies only when the entity declares no charset; consume then releases the
		// underlying content stream.
		String uncompressed = EntityUtils.toString(entity, "UTF-8");
		EntityUtils.consume(entity);

		// With the "Dev" track enabled, a copy goes to a "response" folder under the PhotoSource
		// directory, named by the current time in milliseconds plus ".htm"; write failures are
		// only logged and the body is still returned.
		if (Track.isEnabled("Dev") && writeToFile) {
			File folder = Injector.get(PhotoSource.class).getDirectory();
			File rFolder = new File(folder, "response");
			rFolder.mkdirs();
			Date date = new Date();
			String name = String.format("%d.htm", date.getTime());
			File file = new File(rFolder, name);
			Track.me("Dev", "Write file %s. Size: %d", file, uncompressed.length());
			try {
				FileUtils.writeString(uncompressed, file);
			} catch (IOException e) {
				Track.it(e);
			}
		}

		return uncompressed;
	}

	public static void addPart(MultipartEntity multipartEntity, String name, String value)
			throws UnsupportedEncodingException {
		addPart(multipartEntity, name, value, null);
	}

	public static void addUtf8Part(MultipartEntity multipartEntity, String name, String value)
			throws UnsupportedEncodingException {
		if (utf8Charset == null)
			utf8Charset = Charset.forName("UTF-8");
		addPart(multipartEntity, name, value, utf8Charset);
	}

	public static void addPart(MultipartEntity multipartEntity, String name, String value, Charset charset)
			throws UnsupportedEncodingException {
		// A null charset leaves StringBody on its own default charset.
		if (charset == null)
			multipartEntity.addPart(name, new StringBody(value));
		else
			multipartEntity.addPart(name, new StringBody(value, charset));
	}
}
