package com.jalnetor.localservice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Signs in as the login web view does: opens the OAuth dialog, posts the login form it shows, and
 * follows the redirects up to the app's fbconnect://success address, which it returns.
 */
public final class SignIn {
	private final Map<String, String> cookies = new LinkedHashMap<String, String>();

	/**
	 * The final redirect, or null when the form came back instead (the sign-in failed).
	 */
	public String redirect(LocalService service, String email, String password) throws IOException {
		String dialog = service.mobileUrl() + "dialog/oauth?client_id=YOUR_FACEBOOK_APP_ID&redirect_uri="
				+ URLEncoder.encode("fbconnect://success", "UTF-8") + "&display=touch&type=user_agent";
		HttpURLConnection page = open(dialog);
		String html = new String(read(page.getInputStream()), StandardCharsets.UTF_8);
		int at = html.indexOf("action=\"") + 8;
		String action = html.substring(at, html.indexOf('"', at)).replace("&amp;", "&");

		HttpURLConnection post = open(action);
		post.setDoOutput(true);
		byte[] form = ("email=" + URLEncoder.encode(email, "UTF-8") + "&pass=" + URLEncoder.encode(password, "UTF-8")
				+ "&login=Log+In").getBytes(StandardCharsets.UTF_8);
		post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = post.getOutputStream()) {
			out.write(form);
		}
		String location = post.getHeaderField("Location");
		remember(post);
		while (location != null && location.startsWith("http")) {
			HttpURLConnection next = open(location);
			location = next.getHeaderField("Location");
			remember(next);
		}
		return location;
	}

	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setInstanceFollowRedirects(false);
		StringBuilder header = new StringBuilder();
		for (Map.Entry<String, String> cookie : cookies.entrySet())
			header.append(header.length() == 0 ? "" : "; ").append(cookie.getKey()).append('=').append(cookie.getValue());
		if (header.length() > 0)
			connection.setRequestProperty("Cookie", header.toString());
		return connection;
	}

	private void remember(HttpURLConnection connection) throws IOException {
		connection.getResponseCode();
		for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet())
			if ("Set-Cookie".equalsIgnoreCase(header.getKey()))
				for (String cookie : header.getValue()) {
					String pair = cookie.split(";")[0];
					cookies.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
				}
	}

	private static byte[] read(InputStream in) throws IOException {
		try (InputStream stream = in) {
			return stream.readAllBytes();
		}
	}
}
