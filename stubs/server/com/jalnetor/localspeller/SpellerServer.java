package com.jalnetor.localspeller;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Local replacement of the spell-check service that SpellerClient posts to (stand-in: it is not the
 * real service). It answers POST /tbproxy/spell with a spellresult: one c element per word missing
 * from its word list, with o (offset), l (length) and s (score) attributes and, as text, the
 * tab-separated list words closest by edit distance. Every lang gets the same word list.
 * Point the client at it with -Damigoconnect.speller.url=http://127.0.0.1:PORT/tbproxy/spell.
 */
public class SpellerServer {

	public static final String PATH = "/tbproxy/spell";

	/** Words further than this many edits from a misspelling are not suggested. */
	private static final int MAX_DISTANCE = 2;
	private static final int MAX_SUGGESTIONS = 5;

	private final Set<String> words = new HashSet<String>();
	/** The list's plain lowercase words, the only ones suggested (no names, no possessives). */
	private final List<String> candidates = new ArrayList<String>();
	private final HttpServer server;

	/** Loads the word list (one word a line, e.g. /usr/share/dict/words); port 0 takes a free one. */
	public SpellerServer(Path wordList, int port) throws IOException {
		for (String line : Files.readAllLines(wordList, StandardCharsets.UTF_8)) {
			String word = line.trim();
			if (!word.isEmpty())
				words.add(word.toLowerCase(Locale.ROOT));
			if (word.matches("\\p{Ll}+"))
				candidates.add(word);
		}
		candidates.sort(null);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The address to give the client as amigoconnect.speller.url. */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	/** Usage: SpellerServer WORD_LIST [PORT] */
	public static void main(String[] args) throws IOException {
		SpellerServer server = new SpellerServer(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
		server.start();
		System.out.println(server.getUrl());
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			if (!"POST".equals(exchange.getRequestMethod())) {
				reply(exchange, 405, "");
				return;
			}
			String text;
			try (InputStream in = exchange.getRequestBody()) {
				text = readText(in);
			} catch (Exception e) {
				reply(exchange, 400, "<spellresult error=\"1\"/>");
				return;
			}
			reply(exchange, 200, check(text));
		} finally {
			exchange.close();
		}
	}

	/** The text content of the request's text element. */
	private static String readText(InputStream in) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		NodeList nodes = doc.getElementsByTagName("text");
		if (nodes.getLength() == 0)
			throw new IllegalArgumentException("No text element");
		return nodes.item(0).getTextContent();
	}

	String check(String text) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<spellresult error=\"0\" clipped=\"0\" charschecked=\"").append(text.length()).append("\">");
		int i = 0;
		while (i < text.length()) {
			if (!Character.isLetter(text.charAt(i))) {
				i++;
				continue;
			}
			int start = i;
			// A word is a run of letters, with apostrophes inside it (don't).
			while (i < text.length() && (Character.isLetter(text.charAt(i))
					|| text.charAt(i) == '\'' && i + 1 < text.length() && Character.isLetter(text.charAt(i + 1))))
				i++;
			String word = text.substring(start, i);
			if (words.contains(word.toLowerCase(Locale.ROOT)))
				continue;
			List<String> suggestions = suggest(word);
			sb.append("<c o=\"").append(start).append("\" l=\"").append(word.length());
			sb.append("\" s=\"").append(suggestions.isEmpty() ? 0 : 1).append("\">");
			sb.append(escape(String.join("\t", suggestions)));
			sb.append("</c>");
		}
		sb.append("</spellresult>");
		return sb.toString();
	}

	/**
	 * List words nearest to word: fewest edits first, then those with word's first letter, then
	 * alphabetically; capitalized like word.
	 */
	List<String> suggest(String word) {
		String lower = word.toLowerCase(Locale.ROOT);
		List<List<String>> ranks = new ArrayList<List<String>>();
		for (int rank = 0; rank <= 2 * MAX_DISTANCE + 1; rank++)
			ranks.add(new ArrayList<String>());
		for (String candidate : candidates) {
			if (Math.abs(candidate.length() - lower.length()) > MAX_DISTANCE)
				continue;
			int d = distance(lower, candidate);
			if (d <= MAX_DISTANCE)
				ranks.get(2 * d + (candidate.charAt(0) == lower.charAt(0) ? 0 : 1)).add(candidate);
		}
		List<String> result = new ArrayList<String>();
		for (List<String> group : ranks) {
			for (String candidate : group) {
				if (result.size() == MAX_SUGGESTIONS)
					return result;
				boolean capital = Character.isUpperCase(word.charAt(0));
				result.add(capital ? Character.toUpperCase(candidate.charAt(0)) + candidate.substring(1) : candidate);
			}
		}
		return result;
	}

	/** Edits (insert, delete, replace, swap of neighbours) that turn a into b. */
	static int distance(String a, String b) {
		int[][] d = new int[a.length() + 1][b.length() + 1];
		for (int i = 0; i <= a.length(); i++)
			d[i][0] = i;
		for (int j = 0; j <= b.length(); j++)
			d[0][j] = j;
		for (int i = 1; i <= a.length(); i++) {
			for (int j = 1; j <= b.length(); j++) {
				int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
				d[i][j] = Math.min(Math.min(d[i - 1][j] + 1, d[i][j - 1] + 1), d[i - 1][j - 1] + cost);
				if (i > 1 && j > 1 && a.charAt(i - 1) == b.charAt(j - 2) && a.charAt(i - 2) == b.charAt(j - 1))
					d[i][j] = Math.min(d[i][j], d[i - 2][j - 2] + 1);
			}
		}
		return d[a.length()][b.length()];
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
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
