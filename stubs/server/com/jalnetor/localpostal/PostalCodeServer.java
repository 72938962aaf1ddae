// Local replacement for the postal-code lookup service (findNearbyPostalCodes) that ad targeting's LocationZipResolver queries over HTTP.
package com.jalnetor.localpostal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers {base}findNearbyPostalCodes?lat=LAT&lng=LNG (GET, or POST as the app's connection sends
 * it) with the postal codes of its table within {@link #RADIUS_KM} of the point, nearest first by
 * great-circle distance, at most {@link #MAX_ROWS}:
 * &lt;geonames&gt;&lt;code&gt;&lt;postalcode&gt;..&lt;/postalcode&gt;&lt;name&gt;..&lt;/name&gt;&lt;countryCode&gt;..&lt;/countryCode&gt;
 * &lt;lat&gt;..&lt;/lat&gt;&lt;lng&gt;..&lt;/lng&gt;&lt;distance&gt;km&lt;/distance&gt;&lt;/code&gt;...&lt;/geonames&gt;.
 * A point with no code near it gets an empty geonames element. The app reads its address from the
 * system property amigoconnect.postalcode.url; give it the URL that {@link #start()} returns.
 */
public class PostalCodeServer {

	private static final String PATH = "/findNearbyPostalCodes";

	/** Codes further than this from the point are not near it. */
	static final double RADIUS_KM = 30;
	static final int MAX_ROWS = 5;
	private static final double EARTH_RADIUS_KM = 6371.0;

	/** Postal code, place, country, latitude, longitude of the place's centre. */
	private static final String[][] TABLE = {
			{ "10001", "New York", "US", "40.7506", "-73.9972" },
			{ "10017", "New York", "US", "40.7520", "-73.9725" },
			{ "10019", "New York", "US", "40.7654", "-73.9855" },
			{ "10118", "New York", "US", "40.7484", "-73.9857" },
			{ "11201", "Brooklyn", "US", "40.6945", "-73.9905" },
			{ "94103", "San Francisco", "US", "37.7725", "-122.4091" },
			{ "94105", "San Francisco", "US", "37.7898", "-122.3942" },
			{ "60601", "Chicago", "US", "41.8858", "-87.6181" },
			{ "10115", "Berlin", "DE", "52.5323", "13.3846" },
			{ "10117", "Berlin", "DE", "52.5170", "13.3889" },
			{ "8001", "Zürich", "CH", "47.3717", "8.5398" },
			{ "75001", "Paris", "FR", "48.8626", "2.3363" },
	};

	private HttpServer server;

	/** Starts on a free loopback port and returns the base URL, e.g. http://127.0.0.1:PORT/. */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(PATH, this::handle);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod();
			if (!"GET".equals(method) && !"POST".equals(method)) {
				reply(exchange, 405, "");
				return;
			}
			Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
			double lat;
			double lng;
			try {
				lat = Double.parseDouble(query.get("lat"));
				lng = Double.parseDouble(query.get("lng"));
			} catch (RuntimeException e) {
				reply(exchange, 400, "<geonames><status message=\"lat and lng must be numbers\"/></geonames>");
				return;
			}
			reply(exchange, 200, nearby(lat, lng));
		} finally {
			exchange.close();
		}
	}

	/** The reply for the point lat, lng. */
	static String nearby(double lat, double lng) {
		List<Match> found = new ArrayList<Match>();
		for (String[] row : TABLE) {
			double km = distanceKm(lat, lng, Double.parseDouble(row[3]), Double.parseDouble(row[4]));
			if (km <= RADIUS_KM)
				found.add(new Match(row, km));
		}
		found.sort(Comparator.comparingDouble(match -> match.km));
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<geonames>\n");
		for (Match match : found.subList(0, Math.min(MAX_ROWS, found.size()))) {
			String[] row = match.row;
			sb.append("<code>\n");
			sb.append("<postalcode>").append(row[0]).append("</postalcode>\n");
			sb.append("<name>").append(row[1]).append("</name>\n");
			sb.append("<countryCode>").append(row[2]).append("</countryCode>\n");
			sb.append("<lat>").append(row[3]).append("</lat>\n");
			sb.append("<lng>").append(row[4]).append("</lng>\n");
			sb.append("<distance>").append(String.format(Locale.ROOT, "%.3f", match.km)).append("</distance>\n");
			sb.append("</code>\n");
		}
		return sb.append("</geonames>\n").toString();
	}

	/** Great-circle distance in km (haversine). */
	static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
	}

	private static final class Match {
		final String[] row;
		final double km;

		Match(String[] row, double km) {
			this.row = row;
			this.km = km;
		}
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> params = new HashMap<String, String>();
		if (rawQuery == null)
			return params;
		for (String pair : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return params;
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
