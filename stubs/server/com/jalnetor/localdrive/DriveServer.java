package com.jalnetor.localdrive;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local replacement of the cloud drive's file API, keeping the files in a folder (stand-in: not the
 * real service). It answers the requests of com.jalnetor.a.gdrive.request: list a folder
 * (GET /drive/v2/files?q='ID' in parents...), one file's metadata (GET /drive/v2/files/ID), its
 * content (the downloadUrl, GET /drive/v2/files/ID?alt=media), upload
 * (POST /upload/drive/v2/files?uploadType=multipart), folder creation (POST /drive/v2/files/) and
 * delete (DELETE /drive/v2/files/PARENT/children/ID). An entry's id is its path under the folder.
 * Sign-in is a plain stand-in: GET /o/oauth2/auth shows an approval page holding a new code, and
 * POST /o/oauth2/token trades that code, once, for a token that the file API then requires.
 * Point the app at it with -Damigoconnect.gdrive.url=http://127.0.0.1:PORT/ and
 * -Damigoconnect.gdrive.auth.url=http://127.0.0.1:PORT/o/oauth2/.
 */
public class DriveServer {

	private static final String FOLDER_TYPE = "application/vnd.google-apps.folder";
	private static final Pattern PARENT = Pattern.compile("'([^']*)' in parents");

	private final Path root;
	private final HttpServer server;
	private final Set<String> codes = Collections.synchronizedSet(new HashSet<String>());
	private final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());

	/** Serves the files under root; port 0 takes a free one. */
	public DriveServer(Path root, int port) throws IOException {
		this.root = root.toAbsolutePath().normalize();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/o/oauth2/", this::handleAuth);
		server.createContext("/drive/v2/files", this::handleFiles);
		server.createContext("/upload/drive/v2/files", this::handleUpload);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The address to give the app as amigoconnect.gdrive.url. */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Usage: DriveServer FOLDER [PORT] */
	public static void main(String[] args) throws IOException {
		DriveServer server = new DriveServer(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
		server.start();
		System.out.println(server.getUrl());
	}

	private void handleAuth(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.endsWith("/auth")) {
				String code = UUID.randomUUID().toString();
				codes.add(code);
				String page = "<html><body><p>Local drive: access granted. Code:</p>"
						+ "<input id=\"code\" type=\"text\" readonly=\"readonly\" value=\"" + code + "\"></body></html>";
				reply(exchange, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
			} else if (path.endsWith("/token") && "POST".equals(exchange.getRequestMethod())) {
				Map<String, byte[]> form = readMultipart(exchange);
				byte[] code = form.get("code");
				if (code == null || !codes.remove(new String(code, StandardCharsets.UTF_8))) {
					replyJson(exchange, 400, new JSONObject().put("error", "invalid_grant"));
					return;
				}
				String token = UUID.randomUUID().toString();
				tokens.add(token);
				replyJson(exchange, 200, new JSONObject().put("access_token", token).put("token_type", "Bearer")
						.put("expires_in", 3600));
			} else {
				error(exchange, 404, "Not found");
			}
		} catch (JSONException ex) {
			throw new IOException(ex);
		} finally {
			exchange.close();
		}
	}

	private void handleFiles(HttpExchange exchange) throws IOException {
		try {
			if (!authorized(exchange))
				return;
			String method = exchange.getRequestMethod();
			String rest = exchange.getRequestURI().getPath().substring("/drive/v2/files".length());
			Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
			String[] parts = rest.isEmpty() || "/".equals(rest) ? new String[0] : rest.substring(1).split("/");
			if ("GET".equals(method) && parts.length == 0) {
				Matcher m = PARENT.matcher(query.containsKey("q") ? query.get("q") : "");
				Path folder = m.find() ? resolve(m.group(1)) : null;
				if (folder == null || !Files.isDirectory(folder)) {
					error(exchange, 404, "Folder not found");
					return;
				}
				JSONArray items = new JSONArray();
				File[] children = folder.toFile().listFiles();
				for (File child : children)
					items.put(describe(exchange, child.toPath()));
				replyJson(exchange, 200, new JSONObject().put("items", items));
			} else if ("GET".equals(method) && parts.length == 1) {
				Path file = resolve(parts[0]);
				if (file == null || !Files.exists(file)) {
					error(exchange, 404, "File not found: " + parts[0]);
				} else if ("media".equals(query.get("alt")) && Files.isRegularFile(file)) {
					reply(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
				} else {
					replyJson(exchange, 200, describe(exchange, file));
				}
			} else if ("POST".equals(method) && parts.length == 0) {
				JSONObject metadata = metadata(readMultipart(exchange));
				Path target = target(exchange, metadata);
				if (target == null)
					return;
				if (FOLDER_TYPE.equals(metadata.optString("mimeType")))
					Files.createDirectories(target);
				else
					Files.write(target, new byte[0]);
				replyJson(exchange, 200, describe(exchange, target));
			} else if ("DELETE".equals(method) && parts.length == 3 && "children".equals(parts[1])) {
				Path parent = resolve(parts[0]);
				Path child = resolve(parts[2]);
				if (parent == null || child == null || !Files.exists(child) || !parent.equals(child.getParent())) {
					error(exchange, 404, "File not found: " + parts[2]);
					return;
				}
				deleteTree(child.toFile());
				exchange.sendResponseHeaders(204, -1);
			} else {
				error(exchange, 400, "Unsupported request");
			}
		} catch (JSONException ex) {
			throw new IOException(ex);
		} finally {
			exchange.close();
		}
	}

	private void handleUpload(HttpExchange exchange) throws IOException {
		try {
			if (!authorized(exchange))
				return;
			if (!"POST".equals(exchange.getRequestMethod())) {
				error(exchange, 400, "Unsupported request");
				return;
			}
			Map<String, byte[]> form = readMultipart(exchange);
			Path target = target(exchange, metadata(form));
			if (target == null)
				return;
			byte[] data = form.get("data");
			Files.write(target, data == null ? new byte[0] : data);
			replyJson(exchange, 200, describe(exchange, target));
		} catch (JSONException ex) {
			throw new IOException(ex);
		} finally {
			exchange.close();
		}
	}

	private boolean authorized(HttpExchange exchange) throws IOException, JSONException {
		String header = exchange.getRequestHeaders().getFirst("Authorization");
		if (header != null && header.startsWith("Bearer ") && tokens.contains(header.substring(7)))
			return true;
		error(exchange, 401, "Invalid Credentials");
		return false;
	}

	private static JSONObject metadata(Map<String, byte[]> form) throws JSONException {
		byte[] part = form.get("test");
		return new JSONObject(part == null ? "{}" : new String(part, StandardCharsets.UTF_8));
	}

	/** Where the entry that the metadata describes goes: its title in its parent (the root when none). */
	private Path target(HttpExchange exchange, JSONObject metadata) throws IOException, JSONException {
		String title = metadata.optString("title");
		JSONArray parents = metadata.optJSONArray("parents");
		Path parent = parents == null ? root : resolve(parents.getJSONObject(0).optString("id"));
		if (title.isEmpty() || title.contains("/") || title.contains("\\") || title.equals("..") || title.equals(".")) {
			error(exchange, 400, "Bad title: " + title);
			return null;
		}
		if (parent == null || !Files.isDirectory(parent)) {
			error(exchange, 404, "Folder not found");
			return null;
		}
		return parent.resolve(title);
	}

	private JSONObject describe(HttpExchange exchange, Path file) throws JSONException, IOException {
		String id = idOf(file);
		JSONObject item = new JSONObject();
		item.put("id", id);
		item.put("title", file.getFileName().toString());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		item.put("modifiedDate", format.format(new Date(Files.getLastModifiedTime(file).toMillis())));
		if (Files.isDirectory(file)) {
			item.put("mimeType", FOLDER_TYPE);
		} else {
			String type = URLConnection.getFileNameMap().getContentTypeFor(file.getFileName().toString());
			item.put("mimeType", type == null ? "application/octet-stream" : type);
			item.put("fileSize", String.valueOf(Files.size(file)));
			String host = exchange.getRequestHeaders().getFirst("Host");
			item.put("downloadUrl", "http://" + host + "/drive/v2/files/" + id + "?alt=media");
		}
		return item;
	}

	private String idOf(Path file) {
		String relative = root.relativize(file).toString().replace(File.separatorChar, '/');
		return Base64.getUrlEncoder().withoutPadding().encodeToString(relative.getBytes(StandardCharsets.UTF_8));
	}

	/** The path of an id, or null for one that is not under the folder; "root" is the folder. */
	private Path resolve(String id) {
		if ("root".equals(id))
			return root;
		try {
			String relative = new String(Base64.getUrlDecoder().decode(id), StandardCharsets.UTF_8);
			Path path = root.resolve(relative).normalize();
			return path.startsWith(root) ? path : null;
		} catch (IllegalArgumentException ex) {
			return null;
		}
	}

	private static void deleteTree(File file) throws IOException {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				deleteTree(child);
		Files.delete(file.toPath());
	}

	private static Map<String, String> parseQuery(String rawQuery) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery == null)
			return query;
		for (String pair : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq == -1 ? pair : pair.substring(0, eq);
			String value = eq == -1 ? "" : pair.substring(eq + 1);
			query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return query;
	}

	/** The parts of a multipart body by their names. */
	private static Map<String, byte[]> readMultipart(HttpExchange exchange) throws IOException {
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		int b = type == null ? -1 : type.indexOf("boundary=");
		if (b == -1)
			return parts;
		String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
		byte[] body = readAll(exchange.getRequestBody());
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start != -1) {
			int headersStart = start + delimiter.length + 2;
			int next = indexOf(body, delimiter, headersStart);
			if (next == -1)
				break;
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
			if (headersEnd != -1 && headersEnd < next) {
				String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
				Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
				if (m.find()) {
					int dataStart = headersEnd + 4;
					// The part's content ends with the line break before the next delimiter.
					byte[] data = new byte[Math.max(0, next - 2 - dataStart)];
					System.arraycopy(body, dataStart, data, 0, data.length);
					parts.put(m.group(1), data);
				}
			}
			start = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++)
				if (data[i + j] != pattern[j])
					continue outer;
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	private static void error(HttpExchange exchange, int status, String message) throws IOException, JSONException {
		replyJson(exchange, status, new JSONObject().put("error",
				new JSONObject().put("code", status).put("message", message)));
	}

	private static void replyJson(HttpExchange exchange, int status, JSONObject json) throws IOException {
		reply(exchange, status, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
