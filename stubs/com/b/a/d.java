// Stand-in for the sign-in SDK's client: holds the app id and access token and sends Graph API requests over HTTP to the address that the system property amigoconnect.graph.url gives.
package com.b.a;

import android.os.Bundle;

import com.app.account.AccountSettings;
import com.auth.session.Session;
import com.auth.token.TokenStore;
import com.face.views.FaceViews;
import com.social.graph.GraphClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * One client per app. A request goes to the Graph base address plus its path, with the access token
 * and the parameters in the query (GET, DELETE) or in a form body (POST). The body comes back as
 * text whatever the status, since the service reports errors as JSON.
 */
public class d extends GraphClient implements FaceViews, TokenStore, Session, AccountSettings {
	/**
	 * System property with the Graph base address, ending in "/".
	 */
	public static final String GRAPH_URL = "amigoconnect.graph.url";

	/**
	 * Base address of the web dialogs (login, feed); the system property amigoconnect.dialog.url
	 * points it elsewhere.
	 */
	public static String m = System.getProperty("amigoconnect.dialog.url", "https://m.facebook.com/dialog/");

	/**
	 * Locale tag (en_US) sent with every request when set.
	 */
	public static String p;

	/**
	 * Graph requests sent since start.
	 */
	public static int a_3;

	private final String appId;
	private volatile String token;

	public d(String appId) {
		this.appId = appId;
	}

	/**
	 * Sets the access token; null ends the session.
	 */
	public void a(String accessToken) {
		token = accessToken;
	}

	/**
	 * Whether a token is held.
	 */
	public boolean a() {
		return token != null && token.length() > 0;
	}

	public String b() {
		return token;
	}

	public String c() {
		return appId;
	}

	/**
	 * Address of the web dialog action ("oauth" for the login) with the app id, the redirect that the
	 * login screens watch, and the given parameters.
	 */
	public String a(Bundle params, String action) {
		Map<String, String> values = toMap(params);
		values.put("oauth".equals(action) ? "client_id" : "app_id", appId);
		values.put("redirect_uri", "fbconnect://success");
		values.put("display", "touch");
		if ("oauth".equals(action))
			values.put("type", "user_agent");
		return m + action + "?" + encode(values);
	}

	/**
	 * Graph request: path null is an FQL query (the "query" parameter is sent as "q" to "fql"), a
	 * path may carry its own query string, and a multipart entity is the POST body with the
	 * parameters moved to the query.
	 */
	public String a(String path, Bundle params, String method, MultipartEntity entity) throws IOException {
		Map<String, String> values = toMap(params);
		if (path == null) {
			path = "fql";
			String query = values.remove("query");
			if (query != null)
				values.put("q", query);
		}
		if (path.startsWith("/"))
			path = path.substring(1);
		if (p != null && !values.containsKey("locale"))
			values.put("locale", p);
		String accessToken = token;
		if (accessToken != null)
			values.put("access_token", accessToken);

		method = method == null ? "GET" : method.toUpperCase(Locale.US);
		boolean formBody = method.equals("POST") && entity == null;
		String encoded = encode(values);
		String url = System.getProperty(GRAPH_URL, "https://graph.facebook.com/") + path;
		if (!formBody && encoded.length() > 0)
			url += (url.indexOf('?') == -1 ? "?" : "&") + encoded;

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod(method);
			int sent = url.length();
			if (formBody || entity != null) {
				connection.setDoOutput(true);
				OutputStream out;
				if (entity != null) {
					connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
					out = connection.getOutputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					entity.writeTo(body);
					body.writeTo(out);
					sent += body.size();
				} else {
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					byte[] body = encoded.getBytes("UTF-8");
					out = connection.getOutputStream();
					out.write(body);
					sent += body.length;
				}
				out.close();
			}

			int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			byte[] body = in == null ? new byte[0] : readAll(in);
			count(sent, body.length);
			return new String(body, "UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	@Override
	public String request(String id, Bundle params) throws IOException {
		return a(id, params, "GET", null);
	}

	@Override
	public String getToken() {
		return b();
	}

	@Override
	public void setToken(String token) {
		a(token);
	}

	/**
	 * The chat login: the app id, with the access token as the password.
	 */
	@Override
	public String getLogin() {
		return c();
	}

	@Override
	public String getAccessToken() {
		return b();
	}

	/**
	 * An account that is no longer authorized loses its token.
	 */
	@Override
	public void setAuthorized(boolean authorized) {
		if (!authorized)
			a((String) null);
	}

	private static synchronized void count(int sent, int received) {
		a_3++;
		totalTransmitted += sent;
		totalReceived += received;
	}

	private static Map<String, String> toMap(Bundle params) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		if (params != null) {
			for (String key : params.keySet()) {
				Object value = params.get(key);
				if (value != null)
					values.put(key, value.toString());
			}
		}
		return values;
	}

	private static String encode(Map<String, String> values) {
		StringBuilder s = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : values.entrySet()) {
				if (s.length() > 0)
					s.append('&');
				s.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return s.toString();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
