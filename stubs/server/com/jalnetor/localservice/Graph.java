// Local replacement for the social network's service: its Graph API (objects, their connections, batch and FQL) over HTTP, on the service's data.
package com.jalnetor.localservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paths as the service has them: "&lt;id&gt;" (GET, DELETE), "&lt;id&gt;/&lt;connection&gt;" (GET, POST,
 * DELETE), "batch" and "fql". Every request needs a valid access_token; "me" is its user. Ids are
 * numbers for people, pages, albums, photos, events, groups, docs and notes, "&lt;wall&gt;_&lt;n&gt;" for
 * posts and "&lt;owner&gt;_&lt;object&gt;_&lt;n&gt;" for comments.
 */
final class Graph implements HttpHandler {
	static final String PREFIX = "/graph/";
	/**
	 * Paging links name the service's own host, which the app cuts off to read the path.
	 */
	private static final String PAGING_BASE = "https://graph.facebook.com/";

	private final LocalService service;
	private final Store store;
	private final Fql fql;

	Graph(LocalService service) {
		this.service = service;
		this.store = service.store;
		this.fql = new Fql(store);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Request request = new Request(exchange, PREFIX);
		int status = 200;
		String body;
		synchronized (store) {
			try {
				body = answer(request.method, request.path, request.params, request).toString();
			} catch (GraphError e) {
				status = 400;
				body = e.toJson().toString();
			} catch (Exception e) {
				status = 500;
				body = new GraphError(1, "An unknown error has occurred: " + e).toJson().toString();
			}
		}
		request.send(status, "text/javascript; charset=UTF-8", body);
	}

	/**
	 * The answer to one request: a JSON object, a JSON array (batch) or true. files is null inside a
	 * batch.
	 */
	private Object answer(String method, String path, Map<String, String> params, Request upload) throws Exception {
		if (params.get("method") != null)
			method = params.get("method").toUpperCase(Locale.US);
		if (path.endsWith("/"))
			path = path.substring(0, path.length() - 1);
		if (path.equals("batch") || (path.isEmpty() && params.containsKey("batch")))
			return batch(params);

		String token = params.get("access_token");
		Long viewer = store.userOfToken(token);
		if (viewer == null)
			throw token == null
					? new GraphError(2500, "An active access token must be used to query information about the current user.")
					: GraphError.badToken();
		if (path.equals("fql") || path.isEmpty())
			return fql.run(params.containsKey("q") ? params.get("q") : params.get("query"), viewer);

		store.as(viewer);
		String[] parts = path.split("/");
		String id = parts[0].equals("me") ? String.valueOf(viewer) : parts[0];
		if (parts.length == 1) {
			if (method.equals("GET"))
				return object(id, viewer, params);
			if (method.equals("DELETE"))
				return delete(id, viewer);
			throw new GraphError(100, "(#100) Unsupported post request.");
		}
		if (parts.length == 2) {
			if (kind(id) == null)
				throw GraphError.notFound();
			if (method.equals("GET"))
				return connection(id, parts[1], viewer, params);
			if (method.equals("POST"))
				return publish(id, parts[1], viewer, params, upload);
			if (method.equals("DELETE") && parts[1].equals("likes"))
				return store.execute("DELETE FROM likes WHERE object_id = ? AND user_id = ?", id, viewer) >= 0;
		}
		throw new GraphError(2500, "Unknown path components: /" + path);
	}

	/**
	 * batch is a JSON array of {method, relative_url[, body]}; each answer is {code, headers, body}
	 * with the body as text. The requests share the batch's access token.
	 */
	private JSONArray batch(Map<String, String> params) throws Exception {
		String text = params.get("batch");
		if (text == null)
			throw GraphError.missing("batch");
		JSONArray requests;
		try {
			requests = new JSONArray(text);
		} catch (JSONException e) {
			throw new GraphError(190, "(#190) The batch parameter must be a JSON array.");
		}
		if (requests.length() > 50)
			throw new GraphError(1, "(#1) Too many requests in batch message. Maximum batch size is 50");
		JSONArray answers = new JSONArray();
		for (int i = 0; i < requests.length(); i++) {
			JSONObject item = requests.getJSONObject(i);
			String url = item.getString("relative_url");
			Map<String, String> itemParams = new LinkedHashMap<String, String>();
			if (params.get("access_token") != null)
				itemParams.put("access_token", params.get("access_token"));
			int q = url.indexOf('?');
			Request.parseQuery(q == -1 ? null : url.substring(q + 1), itemParams);
			Request.parseQuery(item.optString("body", null), itemParams);
			String path = Request.decode(q == -1 ? url : url.substring(0, q));
			if (path.startsWith("/"))
				path = path.substring(1);
			int code = 200;
			String body;
			try {
				body = answer(item.optString("method", "GET").toUpperCase(Locale.US), path, itemParams, null).toString();
			} catch (GraphError e) {
				code = 400;
				body = e.toJson().toString();
			}
			JSONObject header = new JSONObject().put("name", "Content-Type").put("value", "text/javascript; charset=UTF-8");
			answers.put(new JSONObject().put("code", code).put("headers", new JSONArray().put(header)).put("body", body));
		}
		return answers;
	}

	//
	// Objects
	//

	/**
	 * What the id names: user, page, album, photo, event, group, doc, note, post or comment; null
	 * when nothing has it.
	 */
	private String kind(String id) throws SQLException {
		if (id.matches("\\d{1,18}")) {
			long n = Long.parseLong(id);
			String[][] tables = { { "user", "SELECT 1 FROM user WHERE uid = ?" }, { "page", "SELECT 1 FROM page WHERE page_id = ?" },
					{ "album", "SELECT 1 FROM album WHERE object_id = ?" }, { "photo", "SELECT 1 FROM photo WHERE object_id = ?" },
					{ "event", "SELECT 1 FROM event_data WHERE eid = ?" }, { "group", "SELECT 1 FROM groups WHERE gid = ?" },
					{ "doc", "SELECT 1 FROM doc WHERE doc_id = ?" }, { "note", "SELECT 1 FROM note WHERE note_id = ?" } };
			for (String[] table : tables)
				if (store.value(table[1], n) != null)
					return table[0];
			return null;
		}
		if (store.value("SELECT 1 FROM stream WHERE post_id = ?", id) != null)
			return "post";
		if (store.value("SELECT 1 FROM comment WHERE id = ?", id) != null)
			return "comment";
		return null;
	}

	private JSONObject object(String id, long viewer, Map<String, String> params) throws Exception {
		String kind = kind(id);
		if (kind == null)
			throw GraphError.notFound();
		JSONObject json = render(kind, id, viewer);
		if ("1".equals(params.get("metadata")))
			json.put("type", kind);
		return select(json, params.get("fields"), "1".equals(params.get("metadata")));
	}

	private JSONObject render(String kind, String id, long viewer) throws Exception {
		switch (kind) {
		case "user":
			return user(Long.parseLong(id), viewer);
		case "page":
			return page(Long.parseLong(id));
		case "album":
			return album(store.row("SELECT * FROM album WHERE object_id = ?", Long.parseLong(id)), viewer);
		case "photo":
			return photo(store.row("SELECT * FROM photo_data WHERE object_id = ?", Long.parseLong(id)), viewer);
		case "event":
			return event(store.row("SELECT * FROM event WHERE eid = ?", Long.parseLong(id)));
		case "group":
			return group(store.row("SELECT * FROM groups WHERE gid = ?", Long.parseLong(id)));
		case "doc":
			return doc(store.row("SELECT * FROM doc WHERE doc_id = ?", Long.parseLong(id)), viewer);
		case "note":
			return note(store.row("SELECT * FROM note WHERE note_id = ?", Long.parseLong(id)));
		case "post":
			return post(store.row("SELECT * FROM stream WHERE post_id = ?", id), viewer);
		default:
			return comment(store.row("SELECT * FROM comment WHERE id = ?", id), viewer);
		}
	}

	/**
	 * Only the asked fields and the id; "likes.limit(1)" and "likes{…}" ask for likes.
	 */
	private static JSONObject select(JSONObject json, String fields, boolean metadata) throws JSONException {
		if (fields == null || fields.trim().isEmpty())
			return json;
		JSONObject selected = new JSONObject();
		selected.put("id", json.get("id"));
		for (String field : fields.split(",")) {
			String name = field.trim().split("[.{]")[0];
			if (json.has(name))
				selected.put(name, json.get(name));
		}
		if (metadata && json.has("type"))
			selected.put("type", json.get("type"));
		return selected;
	}

	private JSONObject user(long uid, long viewer) throws Exception {
		Map<String, Object> row = store.row("SELECT * FROM user WHERE uid = ?", uid);
		JSONObject json = new JSONObject();
		json.put("id", String.valueOf(uid));
		for (String field : new String[] { "name", "first_name", "last_name", "username", "gender", "birthday", "locale" })
			if (row.get(field) != null)
				json.put(field, row.get(field));
		json.put("link", service.wwwUrl() + row.get("username"));
		json.put("picture", picture((String) row.get("pic")));
		if (row.get("updated_time") != null)
			json.put("updated_time", time(row.get("updated_time")));
		if (uid == viewer)
			json.put("email", store.value("SELECT email FROM account WHERE uid = ?", uid));
		if (row.get("profile") != null) {
			JSONObject profile = new JSONObject((String) row.get("profile"));
			for (String key : names(profile))
				json.put(key, profile.get(key));
		}
		return json;
	}

	private JSONObject page(long pageId) throws Exception {
		Map<String, Object> row = store.row("SELECT * FROM page WHERE page_id = ?", pageId);
		JSONObject json = new JSONObject();
		json.put("id", String.valueOf(pageId));
		json.put("name", row.get("name"));
		if (row.get("type") != null)
			json.put("category", row.get("type"));
		json.put("picture", picture((String) row.get("pic")));
		json.put("likes", ((Number) store.value("SELECT COUNT(*) FROM likes WHERE object_id = ?", String.valueOf(pageId))).intValue());
		if (row.get("latitude") != null)
			json.put("location", new JSONObject().put("latitude", row.get("latitude")).put("longitude", row.get("longitude")));
		return json;
	}

	private JSONObject album(Map<String, Object> row, long viewer) throws Exception {
		JSONObject json = new JSONObject();
		String id = String.valueOf(row.get("object_id"));
		long owner = ((Number) row.get("owner")).longValue();
		json.put("id", id);
		json.put("from", ref(owner));
		json.put("name", row.get("name"));
		putIfSet(json, "description", row.get("description"));
		putIfSet(json, "location", row.get("location"));
		json.put("link", service.wwwUrl() + "media/set/?set=a." + id);
		json.put("privacy", row.get("privacy"));
		json.put("type", row.get("type"));
		json.put("count", row.get("size"));
		json.put("can_upload", owner == viewer);
		Object cover = row.get("cover_object_id");
		if (cover != null) {
			json.put("cover_photo", String.valueOf(cover));
			json.put("picture", store.value("SELECT src FROM photo_data WHERE object_id = ?", cover));
		}
		json.put("created_time", time(row.get("created")));
		json.put("updated_time", time(row.get("modified")));
		return json;
	}

	private JSONObject photo(Map<String, Object> row, long viewer) throws Exception {
		JSONObject json = new JSONObject();
		String id = String.valueOf(row.get("object_id"));
		json.put("id", id);
		json.put("from", ref(((Number) row.get("owner")).longValue()));
		putIfSet(json, "name", row.get("caption"));
		json.put("picture", row.get("src"));
		json.put("source", row.get("src"));
		json.put("width", row.get("width"));
		json.put("height", row.get("height"));
		json.put("images", new JSONArray(Pictures.images((String) row.get("src"), ((Number) row.get("width")).intValue(),
				((Number) row.get("height")).intValue())));
		json.put("link", service.wwwUrl() + "photo.php?fbid=" + id);
		Map<String, Object> album = store.row("SELECT object_id, name FROM album_data WHERE object_id = ?", row.get("album_object_id"));
		json.put("album", new JSONObject().put("id", String.valueOf(album.get("object_id"))).put("name", album.get("name")));
		if (row.get("place_id") != null)
			json.put("place", ref(((Number) row.get("place_id")).longValue()));
		JSONArray tags = new JSONArray();
		for (Map<String, Object> tag : store.query("SELECT * FROM photo_tag WHERE object_id = ?", row.get("object_id")))
			tags.put(ref(((Number) tag.get("subject")).longValue()).put("x", tag.get("xcoord")).put("y", tag.get("ycoord"))
					.put("created_time", time(tag.get("created"))));
		json.put("tags", list(tags));
		json.put("created_time", time(row.get("created")));
		json.put("updated_time", time(row.get("modified")));
		social(json, id, viewer);
		return json;
	}

	private JSONObject event(Map<String, Object> row) throws Exception {
		JSONObject json = new JSONObject();
		json.put("id", String.valueOf(row.get("eid")));
		json.put("owner", ref(((Number) row.get("creator")).longValue()));
		json.put("name", row.get("name"));
		putIfSet(json, "description", row.get("description"));
		json.put("start_time", row.get("start_time"));
		putIfSet(json, "end_time", row.get("end_time"));
		putIfSet(json, "location", row.get("location"));
		json.put("privacy", row.get("privacy"));
		json.put("updated_time", time(row.get("update_time")));
		return json;
	}

	private JSONObject group(Map<String, Object> row) throws Exception {
		JSONObject json = new JSONObject();
		json.put("id", String.valueOf(row.get("gid")));
		json.put("name", row.get("name"));
		putIfSet(json, "description", row.get("description"));
		if (row.get("creator") != null)
			json.put("owner", ref(((Number) row.get("creator")).longValue()));
		json.put("privacy", row.get("privacy"));
		putIfSet(json, "icon", row.get("icon"));
		json.put("updated_time", time(row.get("update_time")));
		return json;
	}

	private JSONObject doc(Map<String, Object> row, long viewer) throws Exception {
		JSONObject json = new JSONObject();
		String id = String.valueOf(row.get("doc_id"));
		long author = ((Number) row.get("from_id")).longValue();
		json.put("id", id);
		json.put("from", ref(author));
		json.put("subject", row.get("subject"));
		json.put("message", row.get("message"));
		json.put("revision", row.get("revision"));
		boolean member = store.value("SELECT 1 FROM group_member WHERE gid = ? AND uid = ?", row.get("gid"), viewer) != null;
		json.put("can_edit", member);
		json.put("can_delete", author == viewer);
		json.put("created_time", time(row.get("created_time")));
		json.put("updated_time", time(row.get("updated_time")));
		social(json, id, viewer);
		return json;
	}

	private JSONObject note(Map<String, Object> row) throws Exception {
		JSONObject json = new JSONObject();
		json.put("id", String.valueOf(row.get("note_id")));
		json.put("from", ref(((Number) row.get("uid")).longValue()));
		json.put("subject", row.get("title"));
		json.put("message", row.get("content"));
		json.put("created_time", time(row.get("created_time")));
		json.put("updated_time", time(row.get("updated_time")));
		return json;
	}

	private JSONObject post(Map<String, Object> row, long viewer) throws Exception {
		JSONObject json = new JSONObject();
		String id = (String) row.get("post_id");
		long wall = ((Number) row.get("source_id")).longValue();
		long actor = ((Number) row.get("actor_id")).longValue();
		json.put("id", id);
		json.put("from", ref(actor));
		if (wall != actor)
			json.put("to", list(new JSONArray().put(ref(wall))));
		for (String field : new String[] { "message", "story", "picture", "link", "name", "caption", "description", "type", "object_id" })
			putIfSet(json, field, row.get(field));
		json.put("created_time", time(row.get("created_time")));
		json.put("updated_time", time(row.get("updated_time")));
		social(json, id, viewer);
		return json;
	}

	private JSONObject comment(Map<String, Object> row, long viewer) throws Exception {
		JSONObject json = new JSONObject();
		String id = (String) row.get("id");
		long author = ((Number) row.get("fromid")).longValue();
		json.put("id", id);
		json.put("from", ref(author));
		json.put("message", row.get("text"));
		json.put("created_time", time(row.get("time")));
		json.put("like_count", ((Number) store.value("SELECT COUNT(*) FROM likes WHERE object_id = ?", id)).intValue());
		json.put("user_likes", store.value("SELECT 1 FROM likes WHERE object_id = ? AND user_id = ?", id, viewer) != null);
		json.put("can_remove", author == viewer || ownerOf((String) row.get("object_id")) == viewer);
		return json;
	}

	/**
	 * likes and comments of an object, with their counts; user_likes only when the viewer likes it.
	 */
	private void social(JSONObject json, String id, long viewer) throws Exception {
		JSONArray likes = new JSONArray();
		for (Map<String, Object> like : store.query("SELECT user_id FROM likes WHERE object_id = ?", id))
			likes.put(ref(((Number) like.get("user_id")).longValue()));
		json.put("likes", list(likes).put("count", likes.length()));
		if (store.value("SELECT 1 FROM likes WHERE object_id = ? AND user_id = ?", id, viewer) != null)
			json.put("user_likes", true);
		JSONArray comments = new JSONArray();
		for (Map<String, Object> comment : store.query("SELECT * FROM comment WHERE object_id = ? ORDER BY time, id", id))
			comments.put(comment(comment, viewer));
		json.put("comments", list(comments).put("count", comments.length()));
	}

	//
	// Connections
	//

	private JSONObject connection(String id, String name, long viewer, Map<String, String> params) throws Exception {
		String kind = kind(id);
		long n = id.matches("\\d+") ? Long.parseLong(id) : -1;
		String fields = params.get("fields");
		JSONArray data = new JSONArray();
		switch (kind + "/" + name) {
		case "user/friends":
			for (Map<String, Object> row : store.query(
					"SELECT u.uid FROM friend f JOIN user u ON u.uid = f.uid2 WHERE f.uid1 = ? ORDER BY u.name", n))
				data.put(fields == null ? ref(((Number) row.get("uid")).longValue())
						: select(user(((Number) row.get("uid")).longValue(), viewer), fields, false));
			return list(data);
		case "user/feed":
		case "group/feed":
		case "event/feed":
			return feed(id + "/" + name, "source_id = ?", new Object[] { n }, viewer, params);
		case "user/home":
			return feed(id + "/" + name, "source_id = ? OR source_id IN (SELECT uid2 FROM friend WHERE uid1 = ?)"
					+ " OR source_id IN (SELECT gid FROM group_member WHERE uid = ?)", new Object[] { n, n, n }, viewer, params);
		case "user/albums":
			for (Map<String, Object> row : store.query("SELECT * FROM album WHERE owner = ? ORDER BY modified DESC", n))
				data.put(select(album(row, viewer), fields, false));
			return list(data);
		case "album/photos":
			for (Map<String, Object> row : store.query("SELECT p.* FROM photo_data p JOIN photo v ON v.object_id = p.object_id"
					+ " WHERE p.album_object_id = ? ORDER BY p.created DESC", n))
				data.put(select(photo(row, viewer), fields, false));
			return list(data);
		case "user/photos":
			for (Map<String, Object> row : store.query("SELECT p.* FROM photo_data p JOIN photo v ON v.object_id = p.object_id"
					+ " WHERE p.object_id IN (SELECT object_id FROM photo_tag WHERE subject = ?) ORDER BY p.created DESC", n))
				data.put(select(photo(row, viewer), fields, false));
			return list(data);
		case "user/notes":
			for (Map<String, Object> row : store.query("SELECT * FROM note WHERE uid = ? ORDER BY updated_time DESC", n))
				data.put(select(note(row), fields, false));
			return list(data);
		case "user/groups":
			int order = 1;
			for (Map<String, Object> row : store.query("SELECT g.* FROM groups g JOIN group_member m ON m.gid = g.gid"
					+ " WHERE m.uid = ? ORDER BY g.name", n))
				data.put(select(group(row).put("version", 1).put("bookmark_order", order++), fields, false));
			return list(data);
		case "group/docs": {
			int limit = limit(params, 25), offset = offset(params);
			for (Map<String, Object> row : store.query("SELECT * FROM doc WHERE gid = ? ORDER BY updated_time DESC LIMIT ? OFFSET ?",
					n, limit, offset))
				data.put(select(doc(row, viewer), fields, false));
			return page(id + "/" + name, data, limit, offset, fields);
		}
		case "group/members":
			for (Map<String, Object> row : store.query("SELECT m.uid, m.administrator FROM group_member m JOIN user u"
					+ " ON u.uid = m.uid WHERE m.gid = ? ORDER BY u.name", n))
				data.put(ref(((Number) row.get("uid")).longValue()).put("administrator", row.get("administrator")));
			return list(data);
		case "user/events":
			for (Map<String, Object> row : store.query("SELECT e.*, m.rsvp_status FROM event e JOIN event_invite m"
					+ " ON m.eid = e.eid WHERE m.uid = ? ORDER BY e.start_time", n))
				data.put(select(event(row).put("rsvp_status", row.get("rsvp_status")), fields, false));
			return list(data);
		case "event/invited":
		case "event/attending":
		case "event/maybe":
		case "event/declined":
		case "event/noreply":
			String status = name.equals("invited") ? null : rsvp(name);
			for (Map<String, Object> row : store.query("SELECT m.uid, m.rsvp_status FROM event_invite m JOIN user u ON u.uid = m.uid"
					+ " WHERE m.eid = ? AND (CAST(? AS VARCHAR) IS NULL OR m.rsvp_status = ?) ORDER BY u.name", n, status, status))
				data.put(ref(((Number) row.get("uid")).longValue()).put("rsvp_status", row.get("rsvp_status")));
			return list(data);
		default:
			int limit = limit(params, 25), offset = offset(params);
			if (name.equals("likes")) {
				for (Map<String, Object> row : store.query("SELECT user_id FROM likes WHERE object_id = ? ORDER BY user_id LIMIT ? OFFSET ?",
						id, limit, offset))
					data.put(ref(((Number) row.get("user_id")).longValue()));
				return page(id + "/" + name, data, limit, offset, null);
			}
			if (name.equals("comments")) {
				for (Map<String, Object> row : store.query("SELECT * FROM comment WHERE object_id = ? ORDER BY time, id LIMIT ? OFFSET ?",
						id, limit, offset))
					data.put(comment(row, viewer));
				return page(id + "/" + name, data, limit, offset, null);
			}
			throw new GraphError(100, "(#100) Unknown fields: " + name);
		}
	}

	/**
	 * A page of a connection read by offset; a page with data links to the next one, and to the
	 * one before when there is one, as the feed does.
	 */
	private static JSONObject page(String path, JSONArray data, int limit, int offset, String fields) throws JSONException {
		JSONObject json = list(data);
		if (data.length() > 0) {
			String base = PAGING_BASE + path + "?limit=" + limit + (fields == null ? "" : "&fields=" + Request.encode(fields)) + "&offset=";
			JSONObject paging = new JSONObject().put("next", base + (offset + limit));
			if (offset > 0)
				paging.put("previous", base + Math.max(0, offset - limit));
			json.put("paging", paging);
		}
		return json;
	}

	/**
	 * Posts on the walls that where names, newest change first; since and until (seconds, both
	 * included) bound the updated time. The paging links lead to the newer and the older page.
	 */
	private JSONObject feed(String path, String where, Object[] args, long viewer, Map<String, String> params) throws Exception {
		List<Object> values = new ArrayList<Object>();
		for (Object arg : args)
			values.add(arg);
		StringBuilder sql = new StringBuilder("SELECT * FROM stream WHERE (").append(where).append(")");
		if (params.get("since") != null) {
			sql.append(" AND updated_time >= ?");
			values.add(Long.parseLong(params.get("since")));
		}
		if (params.get("until") != null) {
			sql.append(" AND updated_time <= ?");
			values.add(Long.parseLong(params.get("until")));
		}
		int limit = limit(params, 25);
		sql.append(" ORDER BY updated_time DESC, post_id DESC LIMIT ?");
		values.add(limit);
		List<Map<String, Object>> rows = store.query(sql.toString(), values.toArray());
		JSONArray data = new JSONArray();
		for (Map<String, Object> row : rows)
			data.put(select(post(row, viewer), params.get("fields"), false));
		JSONObject json = list(data);
		if (!rows.isEmpty()) {
			String base = PAGING_BASE + path + "?limit=" + limit;
			if (params.get("fields") != null)
				base += "&fields=" + Request.encode(params.get("fields"));
			long newest = ((Number) rows.get(0).get("updated_time")).longValue();
			long oldest = ((Number) rows.get(rows.size() - 1).get("updated_time")).longValue();
			json.put("paging", new JSONObject().put("previous", base + "&since=" + (newest + 1)).put("next", base + "&until=" + (oldest - 1)));
		}
		return json;
	}

	//
	// Changes
	//

	private Object publish(String id, String name, long viewer, Map<String, String> params, Request upload) throws Exception {
		String kind = kind(id);
		long n = id.matches("\\d+") ? Long.parseLong(id) : -1;
		long now = Store.now();
		switch (kind + "/" + name) {
		case "user/feed":
		case "group/feed":
		case "event/feed": {
			boolean allowed = kind.equals("user") ? n == viewer || friends(n, viewer)
					: store.value(kind.equals("group") ? "SELECT 1 FROM group_member WHERE gid = ? AND uid = ?"
							: "SELECT 1 FROM event_invite WHERE eid = ? AND uid = ?", n, viewer) != null;
			if (!allowed)
				throw GraphError.permission();
			String message = params.get("message");
			String link = params.get("link");
			if (isEmpty(message) && isEmpty(link))
				throw GraphError.missing("message");
			String postId = id + "_" + store.nextId();
			store.execute("INSERT INTO stream(post_id, source_id, actor_id, message, type, link, name, caption, description, picture,"
					+ " created_time, updated_time) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", postId, n, viewer, message,
					link == null ? "status" : "link", link, params.get("name"), params.get("caption"), params.get("description"),
					params.get("picture"), now, now);
			return new JSONObject().put("id", postId);
		}
		case "user/albums": {
			if (n != viewer)
				throw GraphError.permission();
			if (isEmpty(params.get("name")))
				throw GraphError.missing("name");
			long albumId = store.nextId();
			store.execute("INSERT INTO album_data(object_id, owner, name, description, location, privacy, created, modified)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", albumId, viewer, params.get("name"), params.get("message"),
					params.get("location"), privacy(params.get("privacy")), now, now);
			return new JSONObject().put("id", String.valueOf(albumId));
		}
		case "album/photos":
			return upload(n, viewer, params, upload);
		case "user/events": {
			if (n != viewer)
				throw GraphError.permission();
			if (isEmpty(params.get("name")))
				throw GraphError.missing("name");
			if (isEmpty(params.get("start_time")))
				throw GraphError.missing("start_time");
			long eid = store.nextId();
			String end = params.get("end_time");
			store.execute("INSERT INTO event_data(eid, name, host, description, start_time, end_time, creator, location, privacy,"
					+ " update_time) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", eid, params.get("name"),
					store.value("SELECT name FROM user WHERE uid = ?", viewer), params.get("description"),
					seconds(params.get("start_time")), isEmpty(end) ? null : seconds(end), viewer, params.get("location"),
					params.get("privacy") == null ? "OPEN" : params.get("privacy").toUpperCase(Locale.US), now);
			store.execute("INSERT INTO event_invite VALUES (?, ?, 'attending')", eid, viewer);
			return new JSONObject().put("id", String.valueOf(eid));
		}
		case "event/attending":
		case "event/maybe":
		case "event/declined":
			store.execute("MERGE INTO event_invite KEY(eid, uid) VALUES (?, ?, ?)", n, viewer, rsvp(name));
			store.execute("UPDATE event_data SET update_time = ? WHERE eid = ?", now, n);
			return true;
		case "event/invited": {
			Map<String, Object> event = store.row("SELECT creator, can_invite_friends FROM event_data WHERE eid = ?", n);
			boolean guest = store.value("SELECT 1 FROM event_invite WHERE eid = ? AND uid = ?", n, viewer) != null;
			if (((Number) event.get("creator")).longValue() != viewer && !(guest && Boolean.TRUE.equals(event.get("can_invite_friends"))))
				throw GraphError.permission();
			String users = params.get("users");
			if (isEmpty(users))
				throw GraphError.missing("users");
			for (String user : users.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
				if (!user.matches("\\d+") || !"user".equals(kind(user)))
					throw new GraphError(100, "(#100) Invalid user id " + user);
				if (store.value("SELECT 1 FROM event_invite WHERE eid = ? AND uid = ?", n, Long.parseLong(user)) == null)
					store.execute("INSERT INTO event_invite(eid, uid) VALUES (?, ?)", n, Long.parseLong(user));
			}
			store.execute("UPDATE event_data SET update_time = ? WHERE eid = ?", now, n);
			return true;
		}
		default:
			if (name.equals("likes")) {
				store.execute("MERGE INTO likes KEY(object_id, user_id) VALUES (?, ?)", id, viewer);
				return true;
			}
			if (name.equals("comments")) {
				String message = params.get("message");
				if (isEmpty(message))
					throw GraphError.missing("message");
				String commentId = (kind.equals("post") ? id : ownerOf(id) + "_" + id) + "_" + store.nextId();
				store.execute("INSERT INTO comment(id, object_id, fromid, text, time) VALUES (?, ?, ?, ?, ?)", commentId, id, viewer,
						message, now);
				store.execute("UPDATE stream SET updated_time = ? WHERE post_id = ?", now, id);
				return new JSONObject().put("id", commentId);
			}
			throw new GraphError(100, "(#100) Unsupported post request.");
		}
	}

	/**
	 * A photo for the viewer's own album, from the multipart part "source"; it waits for the
	 * owner's approval (pending) until the album page approves it. A story goes on the wall
	 * unless no_story is set.
	 */
	private JSONObject upload(long albumId, long viewer, Map<String, String> params, Request upload) throws Exception {
		Map<String, Object> album = store.row("SELECT owner FROM album_data WHERE object_id = ?", albumId);
		if (((Number) album.get("owner")).longValue() != viewer)
			throw GraphError.permission();
		byte[] image = upload == null ? null : upload.files.get("source");
		if (image == null || image.length == 0)
			throw new GraphError(324, "(#324) Requires upload file");
		BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(image));
		if (decoded == null)
			throw new GraphError(324, "(#324) Missing or invalid image file");
		long photoId = store.nextId();
		long now = Store.now();
		String path = "u/" + photoId;
		store.execute("INSERT INTO upload VALUES (?, ?, ?)", path, imageType(image), image);
		String src = service.cdnUrl() + path;
		store.execute("INSERT INTO photo_data(object_id, album_object_id, owner, caption, src, width, height, pending, created, modified)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, TRUE, ?, ?)", photoId, albumId, viewer, params.get("message"), src,
				decoded.getWidth(), decoded.getHeight(), now, now);
		store.execute("UPDATE album_data SET modified = ? WHERE object_id = ?", now, albumId);
		JSONObject json = new JSONObject().put("id", String.valueOf(photoId));
		String noStory = params.get("no_story");
		if (!"1".equals(noStory) && !"true".equalsIgnoreCase(noStory)) {
			String postId = viewer + "_" + store.nextId();
			store.execute("INSERT INTO stream(post_id, source_id, actor_id, message, type, link, picture, object_id, created_time,"
					+ " updated_time) VALUES (?, ?, ?, ?, 'photo', ?, ?, ?, ?, ?)", postId, viewer, viewer, params.get("message"),
					service.wwwUrl() + "photo.php?fbid=" + photoId, src, String.valueOf(photoId), now, now);
			json.put("post_id", postId);
		}
		return json;
	}

	/**
	 * The content type of an image by its format, as the part's own type is often
	 * application/octet-stream.
	 */
	private static String imageType(byte[] image) throws IOException {
		try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(image))) {
			Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
			return readers.hasNext() ? "image/" + readers.next().getFormatName().toLowerCase(Locale.US) : "image/jpeg";
		}
	}

	/**
	 * Posts go with their comments and likes; a post may be deleted by its author or the wall's
	 * owner, a comment by its author or the owner of what it comments.
	 */
	private Boolean delete(String id, long viewer) throws Exception {
		String kind = kind(id);
		if (kind == null)
			throw GraphError.notFound();
		switch (kind) {
		case "post": {
			Map<String, Object> post = store.row("SELECT source_id, actor_id FROM stream WHERE post_id = ?", id);
			if (((Number) post.get("actor_id")).longValue() != viewer && ((Number) post.get("source_id")).longValue() != viewer)
				throw GraphError.permission();
			store.execute("DELETE FROM likes WHERE object_id = ? OR object_id IN (SELECT id FROM comment WHERE object_id = ?)", id, id);
			store.execute("DELETE FROM comment WHERE object_id = ?", id);
			store.execute("DELETE FROM stream WHERE post_id = ?", id);
			return true;
		}
		case "comment": {
			Map<String, Object> comment = store.row("SELECT object_id, fromid FROM comment WHERE id = ?", id);
			if (((Number) comment.get("fromid")).longValue() != viewer && ownerOf((String) comment.get("object_id")) != viewer)
				throw GraphError.permission();
			store.execute("DELETE FROM likes WHERE object_id = ?", id);
			store.execute("DELETE FROM comment WHERE id = ?", id);
			return true;
		}
		case "event":
			if (ownerOf(id) != viewer)
				throw GraphError.permission();
			store.execute("DELETE FROM event_invite WHERE eid = ?", Long.parseLong(id));
			store.execute("DELETE FROM event_data WHERE eid = ?", Long.parseLong(id));
			return true;
		case "photo":
			if (ownerOf(id) != viewer)
				throw GraphError.permission();
			deletePhoto(Long.parseLong(id));
			return true;
		case "album":
			if (ownerOf(id) != viewer)
				throw GraphError.permission();
			for (Map<String, Object> photo : store.query("SELECT object_id FROM photo_data WHERE album_object_id = ?", Long.parseLong(id)))
				deletePhoto(((Number) photo.get("object_id")).longValue());
			store.execute("DELETE FROM album_data WHERE object_id = ?", Long.parseLong(id));
			return true;
		case "note":
			if (ownerOf(id) != viewer)
				throw GraphError.permission();
			store.execute("DELETE FROM note WHERE note_id = ?", Long.parseLong(id));
			return true;
		default:
			throw new GraphError(100, "(#100) Unsupported delete request.");
		}
	}

	void deletePhoto(long photoId) throws SQLException {
		String id = String.valueOf(photoId);
		store.execute("DELETE FROM likes WHERE object_id = ? OR object_id IN (SELECT id FROM comment WHERE object_id = ?)", id, id);
		store.execute("DELETE FROM comment WHERE object_id = ?", id);
		store.execute("DELETE FROM photo_tag WHERE object_id = ?", photoId);
		store.execute("DELETE FROM upload WHERE path = ?", "u/" + photoId);
		store.execute("DELETE FROM stream WHERE object_id = ? AND type = 'photo'", id);
		store.execute("DELETE FROM photo_data WHERE object_id = ?", photoId);
	}

	/**
	 * Who owns the object: the wall of a post, the author of a comment, the owner of an album or
	 * photo, the creator of an event, the group of a doc, the writer of a note; -1 when unknown.
	 */
	long ownerOf(String id) throws SQLException {
		String kind = kind(id);
		Object owner = null;
		if ("post".equals(kind))
			owner = store.value("SELECT source_id FROM stream WHERE post_id = ?", id);
		else if ("comment".equals(kind))
			owner = store.value("SELECT fromid FROM comment WHERE id = ?", id);
		else if ("album".equals(kind))
			owner = store.value("SELECT owner FROM album_data WHERE object_id = ?", Long.parseLong(id));
		else if ("photo".equals(kind))
			owner = store.value("SELECT owner FROM photo_data WHERE object_id = ?", Long.parseLong(id));
		else if ("event".equals(kind))
			owner = store.value("SELECT creator FROM event_data WHERE eid = ?", Long.parseLong(id));
		else if ("doc".equals(kind))
			owner = store.value("SELECT gid FROM doc WHERE doc_id = ?", Long.parseLong(id));
		else if ("note".equals(kind))
			owner = store.value("SELECT uid FROM note WHERE note_id = ?", Long.parseLong(id));
		else if (kind != null && id.matches("\\d+"))
			owner = Long.parseLong(id);
		return owner == null ? -1 : ((Number) owner).longValue();
	}

	//
	// Helpers
	//

	private boolean friends(long a, long b) throws SQLException {
		return store.value("SELECT 1 FROM friend WHERE uid1 = ? AND uid2 = ?", a, b) != null;
	}

	/**
	 * {id, name} of a person, page, group or event.
	 */
	JSONObject ref(long id) throws Exception {
		Object name = store.value("SELECT name FROM user WHERE uid = ?", id);
		if (name == null)
			name = store.value("SELECT name FROM page WHERE page_id = ?", id);
		if (name == null)
			name = store.value("SELECT name FROM groups WHERE gid = ?", id);
		if (name == null)
			name = store.value("SELECT name FROM event_data WHERE eid = ?", id);
		return new JSONObject().put("id", String.valueOf(id)).put("name", name == null ? JSONObject.NULL : name);
	}

	private static JSONObject picture(String url) throws JSONException {
		return new JSONObject().put("data", new JSONObject().put("url", url).put("is_silhouette", url == null));
	}

	private static JSONObject list(JSONArray data) throws JSONException {
		return new JSONObject().put("data", data);
	}

	private static void putIfSet(JSONObject json, String name, Object value) throws JSONException {
		if (value != null)
			json.put(name, value);
	}

	private static List<String> names(JSONObject json) {
		List<String> names = new ArrayList<String>();
		for (Iterator<String> keys = json.keys(); keys.hasNext();)
			names.add(keys.next());
		return names;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static int limit(Map<String, String> params, int fallback) throws GraphError {
		String limit = params.get("limit");
		if (limit == null)
			return fallback;
		if (!limit.matches("\\d{1,4}"))
			throw new GraphError(100, "(#100) limit must be a number");
		return Integer.parseInt(limit);
	}

	private static int offset(Map<String, String> params) throws GraphError {
		String offset = params.get("offset");
		if (offset == null)
			return 0;
		if (!offset.matches("\\d{1,6}"))
			throw new GraphError(100, "(#100) offset must be a number");
		return Integer.parseInt(offset);
	}

	/**
	 * The RSVP connection's name as the event_member status: maybe is "unsure", noreply
	 * "not_replied".
	 */
	private static String rsvp(String connection) {
		switch (connection) {
		case "maybe":
			return "unsure";
		case "noreply":
			return "not_replied";
		default:
			return connection;
		}
	}

	private static String privacy(String privacy) {
		if (privacy == null)
			return "friends";
		try {
			return new JSONObject(privacy).optString("value", "friends").toLowerCase(Locale.US).replace("all_friends", "friends");
		} catch (JSONException e) {
			return privacy.toLowerCase(Locale.US);
		}
	}

	/**
	 * Seconds since the epoch as the service writes times: 2013-05-01T18:30:00+0000.
	 */
	static String time(Object seconds) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date(((Number) seconds).longValue() * 1000L));
	}

	/**
	 * A time as the app sends it (with its zone, "2013-05-01T18:30:00+0300"), a day, or seconds.
	 */
	private static long seconds(String time) throws GraphError {
		if (time.matches("\\d+"))
			return Long.parseLong(time);
		for (String pattern : new String[] { "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd" }) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
				if (!pattern.endsWith("Z"))
					format.setTimeZone(TimeZone.getTimeZone("UTC"));
				format.setLenient(false);
				return format.parse(time).getTime() / 1000L;
			} catch (ParseException e) {
				// next form
			}
		}
		throw new GraphError(100, "(#100) Invalid time: " + time);
	}
}
