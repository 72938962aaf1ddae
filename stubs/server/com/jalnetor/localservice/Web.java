// Local replacement for the social network's service: its web pages and forms on the www, m and api hosts (a plain sign-in stand-in, messages, photos, comments, sharing, groups), on the service's data.
package com.jalnetor.localservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sign-in checks an email and password of the data, then sets the cookies c_user and xs; every
 * other page needs them and shows the login form without them. Pages carry the session's form key
 * fb_dtsg, and a form posted without it is refused with error 1357004, as the service does.
 */
final class Web implements HttpHandler {
	static final String WWW = "/www/";
	static final String MOBILE = "/m/";
	static final String API = "/api/";

	private static final String AJAX_OK = "for (;;);{\"__ar\":1,\"payload\":null}";
	private static final String BAD_DTSG = "for (;;);{\"__ar\":1,\"error\":1357004,\"errorSummary\":\"Sorry, something went wrong\","
			+ "\"errorDescription\":\"Please try closing and re-opening your browser window.\"}";
	private static final Pattern IDS = Pattern.compile("ids\\[(.+)\\]");

	private final LocalService service;
	private final Store store;
	private final Graph graph;

	Web(LocalService service, Graph graph) {
		this.service = service;
		this.store = service.store;
		this.graph = graph;
	}

	/**
	 * The user and form key of a signed-in browser.
	 */
	private static final class Session {
		long uid;
		String dtsg;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String raw = exchange.getRequestURI().getPath();
		String host = raw.startsWith(WWW) ? WWW : raw.startsWith(MOBILE) ? MOBILE : API;
		Request request = new Request(exchange, host);
		try {
			synchronized (store) {
				if (host == API)
					api(request);
				else
					page(host, request);
			}
		} catch (Exception e) {
			request.send(500, "text/html; charset=UTF-8", html("Error", "<p>" + esc(String.valueOf(e)) + "</p>", null));
		}
	}

	/**
	 * restserver.php?method=auth.expireSession ends the session of the access token.
	 */
	private void api(Request request) throws Exception {
		if (!request.path.equals("restserver.php")) {
			request.send(404, "text/html; charset=UTF-8", html("Not found", "", null));
			return;
		}
		String method = request.param("method");
		Long uid = store.userOfToken(request.param("access_token"));
		String answer;
		if (uid == null)
			answer = "{\"error_code\":190,\"error_msg\":\"Invalid OAuth 2.0 Access Token\",\"request_args\":[]}";
		else if ("auth.expireSession".equals(method)) {
			store.execute("UPDATE token SET valid = FALSE WHERE token = ?", request.param("access_token"));
			answer = "true";
		} else
			answer = "{\"error_code\":3,\"error_msg\":\"Unknown method\",\"request_args\":[]}";
		request.send(200, "application/json; charset=UTF-8", answer);
	}

	private void page(String host, Request request) throws Exception {
		String path = request.path;
		boolean mobile = host == MOBILE;
		if (mobile && path.equals("login.php") && request.method.equals("POST")) {
			login(request);
			return;
		}
		Session session = session(request);
		if (path.equals("logout.php")) {
			if (session != null)
				store.execute("DELETE FROM web_session WHERE uid = ? AND xs = ?", session.uid, request.cookies.get("xs"));
			request.exchange.getResponseHeaders().add("Set-Cookie", "xs=deleted; Path=/; Max-Age=0");
			request.exchange.getResponseHeaders().add("Set-Cookie", "c_user=deleted; Path=/; Max-Age=0");
			request.send(200, "text/html; charset=UTF-8", html("Logged out", "<p>You have logged out.</p><p><a href=\""
					+ esc(service.mobileUrl()) + "login.php\">Log in</a></p>", null));
			return;
		}
		if (session == null || path.equals("login.php")) {
			String next = request.method.equals("GET") && !path.equals("login.php") ? service.hostUrl(host) + path + query(request) : null;
			request.send(200, "text/html; charset=UTF-8", loginPage(next));
			return;
		}
		if (request.method.equals("POST") && !session.dtsg.equals(request.param("fb_dtsg"))) {
			request.send(200, "text/javascript; charset=UTF-8", BAD_DTSG);
			return;
		}

		Matcher m;
		if (mobile && (path.equals("dialog/oauth") || path.equals("dialog/permissions.request") || path.equals("dialog/oauth/confirm")))
			authorize(request, session);
		else if (mobile && path.equals("dialog/feed"))
			share(request, session);
		else if (!mobile && (m = Pattern.compile("messages/(.+)").matcher(path)).matches() && !path.startsWith("messages/send"))
			messagesPage(request, session);
		else if (mobile && path.equals("messages/read/"))
			readThread(request, session);
		else if (mobile && path.equals("messages/send/"))
			sendMessage(request, session);
		else if (!mobile && path.equals("ajax/mercury/change_read_status.php"))
			changeReadStatus(request, session);
		else if (!mobile && path.equals("media/set/"))
			albumPage(request, session);
		else if (!mobile && path.equals("ajax/photos/sets/pending/update.php"))
			approvePhotos(request, session);
		else if (mobile && path.equals("photo.php"))
			photoPage(request, session);
		else if (mobile && path.equals("a/photo.php"))
			deletePhoto(request, session);
		else if (!mobile && path.equals("ajax/ufi/delete_comment.php"))
			deleteComment(request, session);
		else if (!mobile && (m = Pattern.compile("(\\d+)/posts/(\\d+)").matcher(path)).matches())
			postPage(request, session, m.group(1) + "_" + m.group(2));
		else if (mobile && (m = Pattern.compile("groups/(\\d+)/?").matcher(path)).matches())
			groupPage(request, session, Long.parseLong(m.group(1)));
		else if (path.isEmpty() || path.equals("home.php"))
			request.send(200, "text/html; charset=UTF-8", html("Home", "<p>Welcome, " + esc(name(session.uid)) + ".</p>", session));
		else
			request.send(404, "text/html; charset=UTF-8", html("Page not found", "<p>This page isn't available.</p>", session));
	}

	//
	// Sign-in
	//

	private Session session(Request request) throws SQLException {
		String xs = request.cookies.get("xs");
		if (xs == null)
			return null;
		Map<String, Object> row = store.row("SELECT uid, fb_dtsg FROM web_session WHERE xs = ?", xs);
		if (row == null || !String.valueOf(row.get("uid")).equals(request.cookies.get("c_user")))
			return null;
		Session session = new Session();
		session.uid = ((Number) row.get("uid")).longValue();
		session.dtsg = (String) row.get("fb_dtsg");
		return session;
	}

	/**
	 * The form of login.php: email and pass; success sets the cookies and goes on to next.
	 */
	private void login(Request request) throws Exception {
		Map<String, Object> account = store.row("SELECT uid, password FROM account WHERE LOWER(email) = LOWER(?)",
				String.valueOf(request.param("email")).trim());
		String next = request.param("next");
		if (account == null || !account.get("password").equals(request.param("pass"))) {
			request.redirect(service.mobileUrl() + "login.php");
			return;
		}
		long uid = ((Number) account.get("uid")).longValue();
		String xs = store.newKey(32);
		store.execute("INSERT INTO web_session VALUES (?, ?, ?)", xs, uid, store.newKey(24));
		request.addCookie("c_user", String.valueOf(uid));
		request.addCookie("xs", xs);
		request.redirect(next == null || next.isEmpty() ? service.mobileUrl() + "home.php" : next);
	}

	/**
	 * The login form; its action keeps where to go after the sign-in.
	 */
	private String loginPage(String next) {
		StringBuilder body = new StringBuilder();
		String action = service.mobileUrl() + "login.php" + (next == null ? "" : "?next=" + Request.encode(next));
		body.append("<form method=\"post\" action=\"").append(esc(action)).append("\">")
				.append("<input type=\"hidden\" name=\"m_ts\" value=\"").append(Store.now()).append("\" />")
				.append("<input type=\"hidden\" name=\"li\" value=\"").append(store.newKey(24)).append("\" />")
				.append("<label>Email <input type=\"email\" name=\"email\" value=\"\" /></label>")
				.append("<label>Password <input name=\"pass\" type=\"password\" /></label>")
				.append("<input type=\"submit\" name=\"login\" value=\"Log In\" /></form>");
		return html("Log in", body.toString(), null);
	}

	/**
	 * The app's authorization: the OAuth dialog sends the browser on to redirect_uri with a new
	 * access token in the fragment; the permissions dialog and its confirm form show that address,
	 * as they do for an app the user has already authorized.
	 */
	private void authorize(Request request, Session session) throws Exception {
		String redirect = request.param("redirect_uri") == null ? "fbconnect://success" : request.param("redirect_uri");
		String target = redirect + "#access_token=" + store.newToken(session.uid) + "&expires_in=0";
		if (request.path.equals("dialog/oauth")) {
			request.redirect(target);
			return;
		}
		request.send(200, "text/html; charset=UTF-8", html("Authorize", "<p>You have already authorized this app.</p>"
				+ "<form method=\"post\" action=\"" + esc(service.mobileUrl()) + "dialog/oauth/confirm\">"
				+ "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + esc(redirect) + "\" />"
				+ "<input type=\"submit\" name=\"__CONFIRM__\" value=\"OK\" /></form>"
				+ "<script>window.location.href=\"" + target + "\";</script>", session));
	}

	//
	// Pages and forms
	//

	/**
	 * The share form of the feed dialog; posting it puts the message on the wall of "to" and sends
	 * the browser to redirect_uri with the post's id.
	 */
	private void share(Request request, Session session) throws Exception {
		String to = request.param("to") == null ? String.valueOf(session.uid) : request.param("to");
		if (request.method.equals("GET")) {
			request.send(200, "text/html; charset=UTF-8", html("Post to wall", "<form method=\"post\" action=\"\">"
					+ "<input type=\"hidden\" name=\"to\" value=\"" + esc(to) + "\" /><textarea name=\"feedform_user_message\"></textarea>"
					+ "<input type=\"submit\" name=\"publish\" value=\"Share\" /></form>", session));
			return;
		}
		long wall = Long.parseLong(to);
		String message = request.param("feedform_user_message");
		boolean allowed = wall == session.uid || store.value("SELECT 1 FROM friend WHERE uid1 = ? AND uid2 = ?", wall, session.uid) != null;
		if (!allowed || message == null || message.trim().isEmpty()) {
			request.send(200, "text/html; charset=UTF-8", html("Post to wall", "<div class=\"UIMessageBox\"><div class=\"main_message\">"
					+ (allowed ? "Write something first." : "You can't post on this wall.") + "</div></div>", session));
			return;
		}
		String postId = wall + "_" + store.nextId();
		long now = Store.now();
		store.execute("INSERT INTO stream(post_id, source_id, actor_id, message, created_time, updated_time) VALUES (?, ?, ?, ?, ?, ?)",
				postId, wall, session.uid, message, now, now);
		String redirect = request.param("redirect_uri") == null ? "fbconnect://success" : request.param("redirect_uri");
		request.redirect(redirect + "?post_id=" + postId);
	}

	/**
	 * The messages page: the viewer's inbox threads come in a pagelet as the page's script data,
	 * each with its id ("id." and the thread's id) and its participants ("fbid:" and their ids).
	 */
	private void messagesPage(Request request, Session session) throws Exception {
		store.as(session.uid);
		JSONArray threads = new JSONArray();
		for (Map<String, Object> row : store.query("SELECT thread_id, snippet, unread, updated_time FROM thread WHERE folder_id = 0"
				+ " ORDER BY updated_time DESC")) {
			String threadId = (String) row.get("thread_id");
			JSONArray participants = new JSONArray();
			for (long uid : service.inbox.members(threadId))
				participants.put("fbid:" + uid);
			JSONObject thread = new JSONObject();
			thread.put("thread_id", "id." + threadId);
			thread.put("thread_fbid", threadId);
			thread.put("participants", participants);
			thread.put("folder", "inbox");
			thread.put("unread_count", row.get("unread"));
			thread.put("snippet", row.get("snippet") == null ? "" : row.get("snippet"));
			thread.put("timestamp", ((Number) row.get("updated_time")).longValue() * 1000L);
			threads.put(thread);
		}
		JSONObject instances = new JSONObject().put("instances",
				new JSONArray().put(new JSONArray().put("MercuryThreads").put(new JSONArray()).put(new JSONArray().put(new JSONObject().put("threads", threads)))));
		JSONObject pagelet = new JSONObject().put("id", "pagelet_web_messenger").put("jsmods", instances);
		request.send(200, "text/html; charset=UTF-8", html("Messages", "<div id=\"pagelet_web_messenger\"></div>"
				+ "<script>bigPipe.onPageletArrive(" + pagelet + ")</script>", session));
	}

	/**
	 * Reading a thread on the mobile site marks it read.
	 */
	private void readThread(Request request, Session session) throws Exception {
		String threadId = threadId(request.param("tid"));
		if (threadId == null || !service.inbox.members(threadId).contains(session.uid)) {
			request.send(404, "text/html; charset=UTF-8", html("Messages", "<p>This conversation isn't available.</p>", session));
			return;
		}
		service.inbox.markRead(session.uid, threadId, true);
		request.send(200, "text/html; charset=UTF-8", html("Messages", "<p>Conversation " + esc(threadId) + "</p>", session));
	}

	/**
	 * The reply form: body into the thread tids, or to the people ids[…] when it names none.
	 */
	private void sendMessage(Request request, Session session) throws Exception {
		String body = request.param("body");
		String threadId = threadId(request.param("tids"));
		List<Long> recipients = new ArrayList<Long>();
		for (Map.Entry<String, String> e : request.params.entrySet()) {
			Matcher m = IDS.matcher(e.getKey());
			if (m.matches() && e.getValue().matches("\\d+"))
				recipients.add(Long.parseLong(e.getValue()));
		}
		if (body == null || body.trim().isEmpty() || (threadId == null && recipients.isEmpty())) {
			request.send(400, "text/javascript; charset=UTF-8", "for (;;);{\"__ar\":1,\"error\":1545012,\"errorSummary\":\"Message not sent\"}");
			return;
		}
		String sent = service.inbox.send(session.uid, threadId, recipients, body);
		if (sent == null)
			request.send(403, "text/javascript; charset=UTF-8", "for (;;);{\"__ar\":1,\"error\":1545012,\"errorSummary\":\"Message not sent\"}");
		else
			request.send(200, "text/javascript; charset=UTF-8", "for (;;);{\"__ar\":1,\"payload\":{\"tid\":\"id." + sent + "\"}}");
	}

	/**
	 * ids[&lt;thread&gt;]=true marks the thread read, false unread.
	 */
	private void changeReadStatus(Request request, Session session) throws Exception {
		for (Map.Entry<String, String> e : request.params.entrySet()) {
			Matcher m = IDS.matcher(e.getKey());
			String threadId = m.matches() ? threadId(m.group(1)) : null;
			if (threadId != null && service.inbox.members(threadId).contains(session.uid))
				service.inbox.markRead(session.uid, threadId, "true".equals(e.getValue()));
		}
		request.send(200, "text/javascript; charset=UTF-8", AJAX_OK);
	}

	/**
	 * An album's page; for its owner it links the approval of the photos that wait for it.
	 */
	private void albumPage(Request request, Session session) throws Exception {
		String set = request.param("set");
		Map<String, Object> album = set == null || !set.matches("a\\.\\d+") ? null
				: store.row("SELECT object_id, owner, name FROM album_data WHERE object_id = ?", Long.parseLong(set.substring(2)));
		if (album == null) {
			request.send(404, "text/html; charset=UTF-8", html("Album", "<p>This album isn't available.</p>", session));
			return;
		}
		StringBuilder body = new StringBuilder("<h2>").append(esc((String) album.get("name"))).append("</h2>");
		long albumId = ((Number) album.get("object_id")).longValue();
		boolean owner = ((Number) album.get("owner")).longValue() == session.uid;
		Object pending = store.value("SELECT COUNT(*) FROM photo_data WHERE album_object_id = ? AND pending", albumId);
		if (owner && ((Number) pending).intValue() > 0)
			body.append("<a href=\"#\" ajaxify=\"/ajax/photos/sets/pending/update.php?album_id=").append(albumId)
					.append("&amp;action=approve&amp;count=").append(pending).append("\">Approve ").append(pending).append(" photos</a>");
		for (Map<String, Object> photo : store.query("SELECT object_id, src FROM photo_data WHERE album_object_id = ?"
				+ " AND (pending = FALSE OR owner = ?) ORDER BY created", albumId, session.uid))
			body.append("<img src=\"").append(esc((String) photo.get("src"))).append("\" />");
		request.send(200, "text/html; charset=UTF-8", html("Album", body.toString(), session));
	}

	private void approvePhotos(Request request, Session session) throws Exception {
		String albumId = request.param("album_id");
		if (albumId == null || !albumId.matches("\\d+") || request.param("approve") == null) {
			request.send(400, "text/javascript; charset=UTF-8", "for (;;);{\"__ar\":1,\"error\":1357031}");
			return;
		}
		store.execute("UPDATE photo_data SET pending = FALSE WHERE album_object_id = ? AND owner = ?", Long.parseLong(albumId), session.uid);
		request.send(200, "text/javascript; charset=UTF-8", AJAX_OK);
	}

	/**
	 * A photo's page; with "delete" it is the confirm form whose action deletes the photo.
	 */
	private void photoPage(Request request, Session session) throws Exception {
		String fbid = request.param("fbid");
		Map<String, Object> photo = fbid == null || !fbid.matches("\\d+") ? null
				: store.row("SELECT object_id, owner, src, caption FROM photo_data WHERE object_id = ? AND (pending = FALSE OR owner = ?)",
						Long.parseLong(fbid), session.uid);
		if (photo == null) {
			request.send(404, "text/html; charset=UTF-8", html("Photo", "<p>This photo isn't available.</p>", session));
			return;
		}
		StringBuilder body = new StringBuilder("<img src=\"").append(esc((String) photo.get("src"))).append("\" />");
		if (request.params.containsKey("delete") && ((Number) photo.get("owner")).longValue() == session.uid)
			body.append("<p>Delete this photo?</p><form method=\"post\" action=\"").append(esc(service.mobileUrl())).append("a/photo.php?fbid=")
					.append(fbid).append("\"><input type=\"submit\" name=\"photo_delete\" value=\"Delete\" /></form>");
		request.send(200, "text/html; charset=UTF-8", html("Photo", body.toString(), session));
	}

	private void deletePhoto(Request request, Session session) throws Exception {
		String fbid = request.param("fbid");
		Object owner = fbid == null || !fbid.matches("\\d+") ? null
				: store.value("SELECT owner FROM photo_data WHERE object_id = ?", Long.parseLong(fbid));
		if (owner == null || ((Number) owner).longValue() != session.uid || !"1".equals(request.param("confirm_photo_delete"))) {
			request.send(403, "text/html; charset=UTF-8", html("Photo", "<p>The photo can't be deleted.</p>", session));
			return;
		}
		graph.deletePhoto(Long.parseLong(fbid));
		request.send(200, "text/html; charset=UTF-8", html("Photo", "<p>Photo deleted.</p>", session));
	}

	/**
	 * comment_id is "&lt;post&gt;_&lt;comment&gt;"; its author or the owner of the post may delete it.
	 */
	private void deleteComment(Request request, Session session) throws Exception {
		String commentId = request.param("comment_id");
		String post = request.param("ft_ent_identifier");
		Map<String, Object> comment = commentId == null || post == null || !commentId.startsWith(post + "_") ? null
				: store.row("SELECT id, object_id, fromid FROM comment WHERE id LIKE ? ESCAPE '!'", "%!_" + commentId.replace("_", "!_"));
		if (comment == null) {
			request.send(200, "text/javascript; charset=UTF-8", "for (;;);{\"__ar\":1,\"error\":1357031,\"errorSummary\":\"Comment not found\"}");
			return;
		}
		String id = (String) comment.get("id");
		if (((Number) comment.get("fromid")).longValue() != session.uid && graph.ownerOf((String) comment.get("object_id")) != session.uid) {
			request.send(200, "text/javascript; charset=UTF-8", "for (;;);{\"__ar\":1,\"error\":1357031,\"errorSummary\":\"Permission denied\"}");
			return;
		}
		store.execute("DELETE FROM likes WHERE object_id = ?", id);
		store.execute("DELETE FROM comment WHERE id = ?", id);
		request.send(200, "text/javascript; charset=UTF-8", AJAX_OK);
	}

	private void postPage(Request request, Session session, String postId) throws Exception {
		Map<String, Object> post = store.row("SELECT message FROM stream WHERE post_id = ?", postId);
		if (post == null)
			request.send(404, "text/html; charset=UTF-8", html("Post", "<p>This content isn't available.</p>", session));
		else
			request.send(200, "text/html; charset=UTF-8", html("Post", "<p>" + esc(String.valueOf(post.get("message"))) + "</p>", session));
	}

	/**
	 * A group's page, for its members: its name, description and posts.
	 */
	private void groupPage(Request request, Session session, long gid) throws Exception {
		Map<String, Object> group = store.row("SELECT name, description FROM groups WHERE gid = ?", gid);
		boolean member = store.value("SELECT 1 FROM group_member WHERE gid = ? AND uid = ?", gid, session.uid) != null;
		if (group == null || !member) {
			request.send(404, "text/html; charset=UTF-8", html("Group", "<p>This group isn't available.</p>", session));
			return;
		}
		StringBuilder body = new StringBuilder("<h2>").append(esc((String) group.get("name"))).append("</h2><p>")
				.append(esc(String.valueOf(group.get("description")))).append("</p>");
		for (Map<String, Object> post : store.query("SELECT actor_id, message FROM stream WHERE source_id = ? ORDER BY updated_time DESC", gid))
			body.append("<div class=\"post\"><b>").append(esc(name(((Number) post.get("actor_id")).longValue()))).append("</b> ")
					.append(esc(String.valueOf(post.get("message")))).append("</div>");
		request.send(200, "text/html; charset=UTF-8", html("Group", body.toString(), session));
	}

	//
	// Helpers
	//

	/**
	 * A thread as the pages name it: "id.&lt;thread&gt;" or the thread's id; null for none.
	 */
	private String threadId(String tid) throws SQLException {
		if (tid == null)
			return null;
		String id = tid.startsWith("id.") ? tid.substring(3) : tid;
		return store.value("SELECT 1 FROM thread_data WHERE thread_id = ?", id) == null ? null : id;
	}

	private String name(long uid) throws SQLException {
		return String.valueOf(store.value("SELECT name FROM user WHERE uid = ?", uid));
	}

	private static String query(Request request) {
		String query = request.exchange.getRequestURI().getRawQuery();
		return query == null ? "" : "?" + query;
	}

	/**
	 * A page; a signed-in one carries the form key in a hidden input and in its script data.
	 */
	private static String html(String title, String body, Session session) {
		StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\" /><title>").append(esc(title))
				.append("</title>");
		if (session != null)
			page.append("<script>var env={\"user\":\"").append(session.uid).append("\",\"fb_dtsg\":\"").append(session.dtsg)
					.append("\"};</script>");
		page.append("</head><body>");
		if (session != null)
			page.append("<input type=\"hidden\" name=\"fb_dtsg\" value=\"").append(session.dtsg).append("\" autocomplete=\"off\" />");
		return page.append(body).append("</body></html>").toString();
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
