// Local replacement for the social network's service: its XMPP chat server (X-FACEBOOK-PLATFORM sign-in with an access token, roster of friends, presence, messages stored as thread messages).
package com.jalnetor.localservice;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One thread per client. A stream is opened, signed in with SASL X-FACEBOOK-PLATFORM (a challenge
 * with a nonce, answered with the nonce and an access token), opened again, then a resource is
 * bound. People are "-&lt;uid&gt;@chat.facebook.com".
 */
final class Chat implements Inbox.Delivery {
	static final String DOMAIN = "chat.facebook.com";
	private static final String MECHANISM = "X-FACEBOOK-PLATFORM";
	private static final String SASL = "urn:ietf:params:xml:ns:xmpp-sasl";

	private final Store store;
	private final Inbox inbox;
	private final ServerSocket server;
	private final List<Client> clients = new CopyOnWriteArrayList<Client>();

	Chat(Store store, Inbox inbox) throws IOException {
		this.store = store;
		this.inbox = inbox;
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(this::accept, "local-chat");
		accept.setDaemon(true);
		accept.start();
	}

	int port() {
		return server.getLocalPort();
	}

	void close() throws IOException {
		server.close();
		for (Client client : clients)
			client.close();
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				Socket socket = server.accept();
				Client client = new Client(socket);
				clients.add(client);
				Thread thread = new Thread(client::run, "local-chat-client");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	static String jid(long uid) {
		return "-" + uid + "@" + DOMAIN;
	}

	/**
	 * The uid of "-&lt;uid&gt;@host[/resource]", or -1.
	 */
	static long uidOf(String jid) {
		if (jid == null || !jid.startsWith("-"))
			return -1;
		int at = jid.indexOf('@');
		String uid = jid.substring(1, at == -1 ? jid.length() : at);
		return uid.matches("\\d{1,18}") ? Long.parseLong(uid) : -1;
	}

	@Override
	public void deliver(long from, long to, String body) {
		for (Client client : clients)
			if (client.uid == to && client.resource != null)
				client.send("<message from=\"" + jid(from) + "\" to=\"" + jid(to) + "\" type=\"chat\"><body>" + Web.esc(body)
						+ "</body></message>");
	}

	private List<Long> friends(long uid) throws SQLException {
		List<Long> friends = new ArrayList<Long>();
		for (Map<String, Object> row : store.query("SELECT uid2 FROM friend WHERE uid1 = ?", uid))
			friends.add(((Number) row.get("uid2")).longValue());
		return friends;
	}

	private final class Client {
		private final Socket socket;
		private final OutputStream out;
		private final XmlReader in;
		volatile long uid = -1;
		volatile String resource;
		volatile boolean available;
		private String nonce;

		Client(Socket socket) throws IOException {
			this.socket = socket;
			this.out = socket.getOutputStream();
			this.in = new XmlReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		}

		void run() {
			try {
				for (Element e; (e = in.next()) != null;) {
					if (e.name.equals("stream:stream"))
						openStream();
					else if (e == XmlReader.END)
						break;
					else if (e.name.equals("auth"))
						auth(e);
					else if (e.name.equals("response"))
						response(e);
					else if (uid == -1)
						break;
					else if (e.name.equals("iq"))
						iq(e);
					else if (e.name.equals("presence"))
						presence(e);
					else if (e.name.equals("message"))
						message(e);
				}
			} catch (IOException | SQLException e) {
				// the client went away
			} finally {
				close();
			}
		}

		private void openStream() {
			StringBuilder s = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns=\"jabber:client\"")
					.append(" xmlns:stream=\"http://etherx.jabber.org/streams\" id=\"").append(store.newKey(8))
					.append("\" from=\"").append(DOMAIN).append("\" version=\"1.0\"><stream:features>");
			if (uid == -1)
				s.append("<mechanisms xmlns=\"").append(SASL).append("\"><mechanism>").append(MECHANISM).append("</mechanism></mechanisms>");
			else
				s.append("<bind xmlns=\"urn:ietf:params:xml:ns:xmpp-bind\"/><session xmlns=\"urn:ietf:params:xml:ns:xmpp-session\"/>");
			send(s.append("</stream:features>").toString());
		}

		/**
		 * The challenge: the method to sign in with and a nonce to give back.
		 */
		private void auth(Element e) {
			if (!MECHANISM.equals(e.attributes.get("mechanism"))) {
				send("<failure xmlns=\"" + SASL + "\"><invalid-mechanism/></failure>");
				return;
			}
			nonce = store.newKey(16);
			String challenge = "version=1&method=auth.xmpp_login&nonce=" + nonce;
			send("<challenge xmlns=\"" + SASL + "\">" + Base64.getEncoder().encodeToString(challenge.getBytes(StandardCharsets.UTF_8))
					+ "</challenge>");
		}

		/**
		 * The answer must give back the method and nonce, and an access token that is valid.
		 */
		private void response(Element e) throws SQLException {
			Map<String, String> answer = new LinkedHashMap<String, String>();
			try {
				Request.parseQuery(new String(Base64.getMimeDecoder().decode(e.text.trim()), StandardCharsets.UTF_8), answer);
			} catch (IllegalArgumentException bad) {
				// not base64: refused below
			}
			Long user = nonce != null && nonce.equals(answer.get("nonce")) && "auth.xmpp_login".equals(answer.get("method"))
					&& answer.get("api_key") != null ? store.userOfToken(answer.get("access_token")) : null;
			nonce = null;
			if (user == null) {
				send("<failure xmlns=\"" + SASL + "\"><not-authorized/></failure>");
				return;
			}
			uid = user;
			send("<success xmlns=\"" + SASL + "\"/>");
		}

		private void iq(Element e) throws SQLException {
			String id = e.attributes.get("id");
			String type = e.attributes.get("type");
			Element query = e.children.isEmpty() ? null : e.children.get(0);
			String ns = query == null ? null : query.attributes.get("xmlns");
			String head = "<iq type=\"result\" id=\"" + Web.esc(id) + "\"";
			if ("set".equals(type) && "urn:ietf:params:xml:ns:xmpp-bind".equals(ns)) {
				Element wanted = query.child("resource");
				resource = wanted == null || wanted.text.isEmpty() ? store.newKey(8) : wanted.text;
				send(head + "><bind xmlns=\"urn:ietf:params:xml:ns:xmpp-bind\"><jid>" + Web.esc(jid(uid) + "/" + resource)
						+ "</jid></bind></iq>");
			} else if ("set".equals(type) && "urn:ietf:params:xml:ns:xmpp-session".equals(ns)) {
				send(head + "/>");
			} else if ("get".equals(type) && "jabber:iq:roster".equals(ns)) {
				StringBuilder s = new StringBuilder(head).append(" to=\"").append(Web.esc(jid(uid) + "/" + resource))
						.append("\"><query xmlns=\"jabber:iq:roster\">");
				for (long friend : friends(uid))
					s.append("<item jid=\"").append(jid(friend)).append("\" name=\"")
							.append(Web.esc(String.valueOf(store.value("SELECT name FROM user WHERE uid = ?", friend))))
							.append("\" subscription=\"both\"><group>Friends</group></item>");
				send(s.append("</query></iq>").toString());
			} else if ("get".equals(type) || "set".equals(type)) {
				send("<iq type=\"error\" id=\"" + Web.esc(id) + "\"><error type=\"cancel\"><service-unavailable"
						+ " xmlns=\"urn:ietf:params:xml:ns:xmpp-stanzas\"/></error></iq>");
			}
		}

		/**
		 * Available: the friends who are in the chat learn it, and this client learns who of them
		 * is; unavailable: they learn that it left.
		 */
		private void presence(Element e) throws SQLException {
			String type = e.attributes.get("type");
			if (type != null && !type.equals("unavailable"))
				return;
			boolean nowAvailable = type == null;
			available = nowAvailable;
			List<Long> friends = friends(uid);
			for (Client other : clients) {
				if (other == this || other.resource == null || !friends.contains(other.uid))
					continue;
				other.send(presenceOf(this, other.uid));
				if (nowAvailable && other.available)
					send(presenceOf(other, uid));
			}
		}

		/**
		 * A chat message to one person: it is stored in their thread, which delivers it.
		 */
		private void message(Element e) throws SQLException {
			long to = uidOf(e.attributes.get("to"));
			Element body = e.child("body");
			if (body == null || body.text.isEmpty())
				return;
			if (to == -1 || store.value("SELECT 1 FROM user WHERE uid = ?", to) == null) {
				send("<message type=\"error\" to=\"" + Web.esc(jid(uid)) + "\" from=\"" + Web.esc(e.attributes.get("to"))
						+ "\"><error type=\"cancel\"><item-not-found xmlns=\"urn:ietf:params:xml:ns:xmpp-stanzas\"/></error></message>");
				return;
			}
			inbox.send(uid, null, Collections.singletonList(to), body.text);
		}

		/**
		 * A client that can't be written to is closed, outside the lock on its output.
		 */
		void send(String xml) {
			boolean failed = false;
			synchronized (this) {
				try {
					out.write(xml.getBytes(StandardCharsets.UTF_8));
					out.flush();
				} catch (IOException e) {
					failed = true;
				}
			}
			if (failed)
				close();
		}

		void close() {
			if (!clients.remove(this))
				return;
			try {
				if (available && uid != -1)
					for (Client other : clients)
						if (other.resource != null && friends(uid).contains(other.uid))
							other.send("<presence type=\"unavailable\" from=\"" + Web.esc(jid(uid) + "/" + resource) + "\" to=\""
									+ jid(other.uid) + "\"/>");
			} catch (SQLException e) {
				// the data is closed
			}
			try {
				socket.close();
			} catch (IOException e) {
				// closed
			}
		}
	}

	private static String presenceOf(Client from, long to) {
		return "<presence from=\"" + Web.esc(jid(from.uid) + "/" + from.resource) + "\" to=\"" + jid(to) + "\""
				+ (from.available ? "/>" : " type=\"unavailable\"/>");
	}

	/**
	 * An element with its attributes, its text and its child elements.
	 */
	static final class Element {
		final String name;
		final Map<String, String> attributes = new LinkedHashMap<String, String>();
		final List<Element> children = new ArrayList<Element>();
		String text = "";

		Element(String name) {
			this.name = name;
		}

		Element child(String name) {
			for (Element child : children)
				if (child.name.equals(name))
					return child;
			return null;
		}
	}

	/**
	 * Reads the stanzas of a stream one by one: the opening &lt;stream:stream&gt; (returned without
	 * children), each whole element under it, and END for the closing tag.
	 */
	static final class XmlReader {
		static final Element END = new Element("/stream:stream");

		private final Reader in;
		private int peeked = -2;

		XmlReader(Reader in) {
			this.in = in;
		}

		/**
		 * The next stanza, or null at the end of the input.
		 */
		Element next() throws IOException {
			for (;;) {
				int c = read();
				while (c != -1 && c != '<')
					c = read();
				if (c == -1)
					return null;
				c = peek();
				if (c == '?' || c == '!') {
					skipTo('>');
					continue;
				}
				if (c == '/') {
					read();
					skipTo('>');
					return END;
				}
				Element e = new Element(name());
				boolean empty = attributes(e);
				if (!empty && !e.name.equals("stream:stream"))
					content(e);
				return e;
			}
		}

		/**
		 * Reads the attributes up to the end of the start tag; true for an empty element.
		 */
		private boolean attributes(Element e) throws IOException {
			for (;;) {
				int c = skipSpace();
				if (c == '>')
					return false;
				if (c == '/') {
					skipTo('>');
					return true;
				}
				StringBuilder name = new StringBuilder().append((char) c);
				while ((c = read()) != -1 && c != '=' && !Character.isWhitespace(c))
					name.append((char) c);
				if (c != '=')
					c = skipSpace();
				int quote = skipSpace();
				StringBuilder value = new StringBuilder();
				while ((c = read()) != -1 && c != quote)
					value.append((char) c);
				if (c == -1)
					throw new IOException("end of stream in a tag");
				e.attributes.put(name.toString(), unescape(value.toString()));
			}
		}

		/**
		 * Text and children up to the element's end tag.
		 */
		private void content(Element e) throws IOException {
			StringBuilder text = new StringBuilder();
			for (;;) {
				int c = read();
				if (c == -1)
					throw new IOException("end of stream in " + e.name);
				if (c != '<') {
					text.append((char) c);
					continue;
				}
				c = peek();
				if (c == '/') {
					skipTo('>');
					e.text = unescape(text.toString());
					return;
				}
				if (c == '!' || c == '?') {
					skipTo('>');
					continue;
				}
				Element child = new Element(name());
				if (!attributes(child))
					content(child);
				e.children.add(child);
			}
		}

		private String name() throws IOException {
			StringBuilder name = new StringBuilder();
			int c;
			while ((c = peek()) != -1 && c != '>' && c != '/' && !Character.isWhitespace(c))
				name.append((char) read());
			return name.toString();
		}

		private int skipSpace() throws IOException {
			int c;
			while ((c = read()) != -1 && Character.isWhitespace(c))
				;
			if (c == -1)
				throw new IOException("end of stream in a tag");
			return c;
		}

		private void skipTo(char end) throws IOException {
			int c;
			while ((c = read()) != -1 && c != end)
				;
		}

		private int peek() throws IOException {
			if (peeked == -2)
				peeked = in.read();
			return peeked;
		}

		private int read() throws IOException {
			int c = peek();
			peeked = -2;
			return c;
		}

		static String unescape(String s) {
			if (s.indexOf('&') == -1)
				return s;
			StringBuilder out = new StringBuilder();
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				int end = c == '&' ? s.indexOf(';', i) : -1;
				if (end == -1) {
					out.append(c);
					continue;
				}
				String entity = s.substring(i + 1, end);
				if (entity.equals("lt"))
					out.append('<');
				else if (entity.equals("gt"))
					out.append('>');
				else if (entity.equals("amp"))
					out.append('&');
				else if (entity.equals("quot"))
					out.append('"');
				else if (entity.equals("apos"))
					out.append('\'');
				else if (entity.startsWith("#x"))
					out.appendCodePoint(Integer.parseInt(entity.substring(2), 16));
				else if (entity.startsWith("#"))
					out.appendCodePoint(Integer.parseInt(entity.substring(1)));
				else
					out.append('&').append(entity).append(';');
				i = end;
			}
			return out.toString();
		}
	}
}
