// Local replacement for the social network's service: one HTTP request to it (query, form or multipart fields, cookies) and its answer.
package com.jalnetor.localservice;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Request {
	final HttpExchange exchange;
	final String method;
	/**
	 * The path below the host's prefix, without the leading slash.
	 */
	final String path;
	/**
	 * Query and body fields; a body field wins over a query field of the same name.
	 */
	final Map<String, String> params = new LinkedHashMap<String, String>();
	/**
	 * Uploaded files of a multipart body, by field name.
	 */
	final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	final Map<String, String> fileTypes = new LinkedHashMap<String, String>();
	final Map<String, String> cookies = new LinkedHashMap<String, String>();

	Request(HttpExchange exchange, String prefix) throws IOException {
		this.exchange = exchange;
		method = exchange.getRequestMethod().toUpperCase();
		String rawPath = exchange.getRequestURI().getRawPath();
		path = decode(rawPath.substring(Math.min(prefix.length(), rawPath.length())));
		parseQuery(exchange.getRequestURI().getRawQuery(), params);
		List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
		if (cookieHeaders != null)
			for (String header : cookieHeaders)
				for (String pair : header.split(";")) {
					int eq = pair.indexOf('=');
					if (eq > 0)
						cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
				}
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (body.length > 0 && type != null) {
			if (type.startsWith("application/x-www-form-urlencoded"))
				parseQuery(new String(body, StandardCharsets.US_ASCII), params);
			else if (type.startsWith("multipart/form-data"))
				parseMultipart(body, type);
		}
	}

	String param(String name) {
		return params.get(name);
	}

	void addCookie(String name, String value) {
		exchange.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/");
	}

	void send(int status, String contentType, String body) throws IOException {
		send(status, contentType, body.getBytes(StandardCharsets.UTF_8));
	}

	void send(int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		if (method.equals("HEAD")) {
			exchange.sendResponseHeaders(status, -1);
		} else {
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	void redirect(String location) throws IOException {
		exchange.getResponseHeaders().set("Location", location);
		exchange.sendResponseHeaders(302, -1);
		exchange.close();
	}

	static void parseQuery(String query, Map<String, String> into) {
		if (query == null)
			return;
		for (String pair : query.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			into.put(decode(eq == -1 ? pair : pair.substring(0, eq)), eq == -1 ? "" : decode(pair.substring(eq + 1)));
		}
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return s;
		}
	}

	static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Each part's text is decoded with the charset its Content-Type names (UTF-8 when none); a
	 * part with a file name is kept as bytes.
	 */
	private void parseMultipart(byte[] body, String type) {
		int b = type.indexOf("boundary=");
		if (b == -1)
			return;
		String boundaryValue = type.substring(b + 9).split(";")[0].trim();
		if (boundaryValue.startsWith("\""))
			boundaryValue = boundaryValue.substring(1, boundaryValue.length() - 1);
		byte[] boundary = ("--" + boundaryValue).getBytes(StandardCharsets.US_ASCII);
		int at = indexOf(body, boundary, 0);
		while (at != -1) {
			int headersStart = at + boundary.length + 2;
			if (headersStart > body.length || body[at + boundary.length] == '-')
				break;
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), headersStart);
			if (headersEnd == -1)
				break;
			int next = indexOf(body, boundary, headersEnd + 4);
			if (next == -1)
				break;
			String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
			byte[] content = new byte[Math.max(0, next - 2 - (headersEnd + 4))];
			System.arraycopy(body, headersEnd + 4, content, 0, content.length);
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			String contentType = null;
			for (String line : headers.split("\r\n"))
				if (line.toLowerCase().startsWith("content-type:"))
					contentType = line.substring(13).trim();
			if (name != null) {
				if (fileName != null) {
					files.put(name, content);
					fileTypes.put(name, contentType);
				} else {
					Charset charset = StandardCharsets.UTF_8;
					String cs = contentType == null ? null : attribute(contentType, "charset");
					if (cs != null && Charset.isSupported(cs))
						charset = Charset.forName(cs);
					params.put(name, new String(content, charset));
				}
			}
			at = next;
		}
	}

	/**
	 * name="value" or name=value in a header.
	 */
	private static String attribute(String header, String name) {
		for (String part : header.split("[;\r\n]")) {
			part = part.trim();
			if (part.regionMatches(true, 0, name + "=", 0, name.length() + 1)) {
				String value = part.substring(name.length() + 1).trim();
				if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2)
					value = value.substring(1, value.length() - 1);
				return value;
			}
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++)
				if (data[i + j] != pattern[j])
					continue outer;
			return i;
		}
		return -1;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}
}
