// Local replacement for the social network's service (Graph API, web pages with sign-in, XMPP chat, pictures), started in-process on loopback ports for the tests and the start runner.
package com.jalnetor.localservice;

import com.jalnetor.localpostal.PostalCodeServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * {@link #start()} starts the service once per class loader, loads data.sql and points the app at
 * it through the system properties that the app reads (see {@link #pointApp()}). One HTTP port
 * serves the hosts under their own paths: /graph/, /www/, /m/ (with /m/dialog/), /api/ and /cdn/
 * for pictures; the chat and the postal-code lookup ({@link PostalCodeServer}) have ports of their own.
 */
public final class LocalService {
	/**
	 * Settings that the app reads; their defaults are the service's own addresses.
	 */
	public static final String GRAPH_URL = "amigoconnect.graph.url";
	public static final String DIALOG_URL = "amigoconnect.dialog.url";
	public static final String WWW_URL = "amigoconnect.www.url";
	public static final String MOBILE_URL = "amigoconnect.mobile.url";
	public static final String API_URL = "amigoconnect.api.url";
	public static final String CHAT_HOST = "amigoconnect.chat.host";
	public static final String CHAT_PORT = "amigoconnect.chat.port";
	public static final String POSTAL_CODE_URL = "amigoconnect.postalcode.url";

	private static final Pattern PLAIN_PICTURE = Pattern.compile("p/([0-9a-f]{6})_(\\d{1,4})x(\\d{1,4})\\.png");
	/**
	 * "size=&lt;w&gt;x&lt;h&gt;" asks for a picture scaled to that size (see {@link Pictures}).
	 */
	private static final Pattern SIZE = Pattern.compile("(\\d{1,4})x(\\d{1,4})");

	private static LocalService running;

	final Store store;
	final Inbox inbox;
	private final HttpServer http;
	private final ExecutorService executor;
	private final Chat chat;
	private final PostalCodeServer postal = new PostalCodeServer();
	private final String postalUrl;
	private final String host;
	private final String base;

	private LocalService() throws IOException {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		host = loopback.getHostAddress();
		base = "http://" + host + ":" + http.getAddress().getPort();
		try {
			store = new Store("localservice" + http.getAddress().getPort(), cdnUrl());
		} catch (SQLException e) {
			throw new IOException("The data of the local service did not load", e);
		}
		inbox = new Inbox(store);
		Graph graph = new Graph(this);
		Web web = new Web(this, graph);
		http.createContext(Graph.PREFIX, graph);
		http.createContext(Web.WWW, web);
		http.createContext(Web.MOBILE, web);
		http.createContext(Web.API, web);
		http.createContext("/cdn/", this::picture);
		executor = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "local-service");
			thread.setDaemon(true);
			return thread;
		});
		http.setExecutor(executor);
		// The server's dispatcher thread takes the daemon state of the thread that starts it, so
		// a running service does not keep the JVM alive.
		Thread starter = new Thread(http::start);
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		chat = new Chat(store, inbox);
		inbox.delivery = chat;
		postalUrl = postal.start();
	}

	/**
	 * Starts the service (or returns the running one) and points the app at it.
	 */
	public static synchronized LocalService start() throws IOException {
		if (running == null)
			running = new LocalService();
		running.pointApp();
		return running;
	}

	/**
	 * Sets the system properties that the app's clients read: the Graph and dialog addresses of
	 * the SDK client, the www, m and api hosts of the web client, the chat's host and port, and the
	 * postal-code lookup of ad targeting.
	 */
	public void pointApp() {
		System.setProperty(GRAPH_URL, graphUrl());
		System.setProperty(DIALOG_URL, mobileUrl() + "dialog/");
		System.setProperty(WWW_URL, wwwUrl());
		System.setProperty(MOBILE_URL, mobileUrl());
		System.setProperty(API_URL, base + Web.API);
		System.setProperty(CHAT_HOST, host);
		System.setProperty(CHAT_PORT, String.valueOf(chat.port()));
		System.setProperty(POSTAL_CODE_URL, postalUrl);
	}

	public String graphUrl() {
		return base + Graph.PREFIX;
	}

	public String wwwUrl() {
		return base + Web.WWW;
	}

	public String mobileUrl() {
		return base + Web.MOBILE;
	}

	public String cdnUrl() {
		return base + "/cdn/";
	}

	public String chatHost() {
		return host;
	}

	public int chatPort() {
		return chat.port();
	}

	/**
	 * For tests that read or change the service's data; the values are given as parameters.
	 */
	public List<Map<String, Object>> query(String sql, Object... args) throws SQLException {
		return store.query(sql, args);
	}

	public int execute(String sql, Object... args) throws SQLException {
		return store.execute(sql, args);
	}

	String hostUrl(String prefix) {
		return base + prefix;
	}

	public static synchronized void stop() throws IOException {
		if (running == null)
			return;
		LocalService service = running;
		running = null;
		service.chat.close();
		service.postal.stop();
		service.http.stop(0);
		service.executor.shutdownNow();
		try {
			service.store.close();
		} catch (SQLException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Pictures: an upload as it was sent, or a plain picture of one colour and size
	 * ("p/&lt;rrggbb&gt;_&lt;w&gt;x&lt;h&gt;.png") for the people, pages and photos of the data; either scaled
	 * when "size" is given.
	 */
	private void picture(HttpExchange exchange) throws IOException {
		Request request = new Request(exchange, "/cdn/");
		try {
			Map<String, Object> upload;
			synchronized (store) {
				upload = store.row("SELECT content_type, data FROM upload WHERE path = ?", request.path);
			}
			Matcher size = SIZE.matcher(String.valueOf(request.param("size")));
			if (upload != null) {
				if (size.matches())
					request.send(200, "image/png", Pictures.scale((byte[]) upload.get("data"), Integer.parseInt(size.group(1)),
							Integer.parseInt(size.group(2))));
				else
					request.send(200, (String) upload.get("content_type"), (byte[]) upload.get("data"));
				return;
			}
			Matcher m = PLAIN_PICTURE.matcher(request.path);
			if (!m.matches()) {
				request.send(404, "text/plain", "Not found");
				return;
			}
			int width = Math.max(1, Integer.parseInt(size.matches() ? size.group(1) : m.group(2)));
			int height = Math.max(1, Integer.parseInt(size.matches() ? size.group(2) : m.group(3)));
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics2D g = image.createGraphics();
			g.setColor(new Color(Integer.parseInt(m.group(1), 16)));
			g.fillRect(0, 0, width, height);
			g.dispose();
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			request.send(200, "image/png", png.toByteArray());
		} catch (SQLException e) {
			request.send(500, "text/plain", String.valueOf(e));
		}
	}
}
