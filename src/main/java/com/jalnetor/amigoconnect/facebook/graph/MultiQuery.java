/*
 * Collects named FQL queries and sends up to 50 at a time as one JSON object of name to query
 * text, then post-processes the answer. A query given a user id field also gets a query selecting
 * uid and name from user for the ids it returns, and one page query can do the same for page ids;
 * both read other queries through the #name reference. Queries given a positive limit are paged:
 * each send appends LIMIT and OFFSET and advances the offset, and execute queues a query again
 * when its page came back full. Sent queries leave the map, so callers repeat execute until
 * isEmpty is true.
 */
package com.jalnetor.amigoconnect.facebook.graph;

import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiQuery {

	public static String friendsSubquery = "(SELECT uid2 FROM friend WHERE uid1=me())";
	/**
	 * Built once when the class loads, so assigning friendsSubquery later does not change this
	 * string.
	 */
	public static String friendFilter = "uid IN " + friendsSubquery;

	private final GraphRequest api;

	/**
	 * Queries still to be sent, keyed by name; buildQueryJson removes each entry it writes.
	 */
	private Map<String, String> queries;
	/**
	 * Bodies of paged queries written in the last build, without LIMIT or OFFSET, which execute
	 * checks and then clears.
	 */
	private Map<String, String> pagedQueries;
	private Map<String, Integer> limits;
	/**
	 * Next offset per paged name, advanced by its limit each time the query is written, before its
	 * results are seen.
	 */
	private Map<String, Integer> offsets;

	private String userFieldName;
	/**
	 * Non-null turns on the id post-processing in execute; the indexed and paged methods set it to
	 * an empty string just for that, and once it is non-null putQuery gives each later user field
	 * query its own users_ entry.
	 */
	private String usersQuery;
	private String pagesQuery;
	private String usersQueryName;
	private String pagesQueryName;

	public MultiQuery(GraphRequest api) {
		reset();
		this.api = api;
	}

	public void reset() {
		queries = Lists.newMap();
		pagedQueries = Lists.newMap();
		offsets = Lists.newMap();
		limits = Lists.newMap();
		userFieldName = null;
		usersQuery = null;
		pagesQuery = null;
		usersQueryName = null;
		pagesQueryName = null;
	}

	public void setQuery(String name, String query) {
		reset();
		addSimpleQuery(name, query);
	}

	public void addQueryWithUsers(String name, String query, String userFieldName, int limit) {
		putQuery(name, query, userFieldName, limit);
	}

	public void addQuery(String name, String query, String userFieldName) {
		addQueryWithUsers(name, query, userFieldName, -1);
	}

	/**
	 * Only one page query is kept, so a second call replaces the first; it is sent only in a
	 * request that also carries the query named pageQueryName, which this method does not add.
	 */
	public void addPageQuery(String pageIdFieldName, String pageQueryName) {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT page_id, name FROM page WHERE ");
		sb.append("page_id IN (SELECT ").append(pageIdFieldName).append(" FROM #").append(pageQueryName).append(")");
		pagesQuery = sb.toString();
		pagesQueryName = pageQueryName;
	}

	/**
	 * Example: usersQueryName friends and index 3 give an unpaged query friends3 and a query
	 * users3 reading userFieldName from #friends3.
	 */
	public void addIndexedUsersQuery(String usersQueryName, String query, String userFieldName, int queryIndex) {
		String indexedQuery = String.format("%s%d", usersQueryName, queryIndex);
		putQuery(indexedQuery, query, null, 0);

		if (usersQuery == null) {
			usersQuery = "";
		}
		String usersName = String.format("%s%d", USERS_QUERY, queryIndex);

		String userField = buildUsersQuery(indexedQuery, userFieldName);
		queries.put(usersName, userField);
	}

	public int addPagedQueries(String name, String query, int limit, int offset, int nIndex) {
		return addPagedQueriesWithUsers(name, query, null, limit, offset, nIndex);
	}

	/**
	 * Splits one query into nIndex fixed pages written straight into the text, with limit 0 so
	 * execute never requeues them. Example: limit 100, offset 0, nIndex 3 give name0 at offset 0,
	 * name1 at 100 and name2 at 200, and 300 is returned for the next call. The users entries are
	 * named users0, users1 and so on, the same names addIndexedUsersQuery uses, so a later put
	 * with the same index replaces the earlier one.
	 */
	public int addPagedQueriesWithUsers(String queryName, String query, String userFieldName, int limit, int offset, int nIndex) {
		for (int i = 0; i < nIndex; i++) {
			String indexedQuery = String.format("%s%d", queryName, i);
			StringBuilder sb = new StringBuilder(query);
			sb.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
			putQuery(indexedQuery, sb.toString(), null, 0);
			offset += limit;

			if (userFieldName != null) {
				if (usersQuery == null) {
					usersQuery = "";
				}
				String sub = String.format("%s%d", USERS_QUERY, i);
				String queryUser = buildUsersQuery(indexedQuery, userFieldName);
				queries.put(sub, queryUser);
			}
		}
		return offset;
	}

	public void addFormattedQuery(String name, String formatQuery, Object... formatParams) {
		String query = String.format(formatQuery, formatParams);
		addSimpleQuery(name, query);
	}

	public void addLimitedQuery(String name, String query, int limit) {
		putQuery(name, query, null, limit);
	}

	public void addSimpleQuery(String name, String query) {
		addLimitedQuery(name, query, NO_LIMIT);
	}

	/**
	 * Sends the pending queries without the paging check or id post-processing that execute does,
	 * and leaves pagedQueries filled.
	 */
	@Deprecated
	public JSONObject executeSingle() throws Exception {
		String query = buildQueryJson();
		return api.queryJson(query);
	}

	/**
	 * Возвращает результаты запросов
	 */
	public JSONArray execute() throws Exception {
		String query = buildQueryJson();
		if (query == null) {
			return null;
		}
		JSONObject json = api.queryJson(query);
		JSONArray jsonArray = FacebookJsonParser.getData(json);

		if (usersQuery != null || pagesQuery != null) {
			applyIdFields(jsonArray);
		}

		if (!pagedQueries.isEmpty()) {
			for (Iterator<Map.Entry<String, String>> iterator = pagedQueries.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<String, String> entry = iterator.next();
				String name = entry.getKey();
				JSONArray results = getResultSet(jsonArray, name);
				int limit = limits.get(name);
				if (results.length() == limit) {
					String subquery = entry.getValue();
					queries.put(name, subquery);
				}
				iterator.remove();
			}
		}

		return jsonArray;
	}

	/**
	 * Linear search by the name field of each part; returns null when no part has that name.
	 */
	public JSONArray getResultSet(JSONArray data, String name) throws JSONException {
		final int nResults = data.length();
		for (int i = 0; i < nResults; i++) {
			JSONObject result = data.getJSONObject(i);
			if (result.getString("name").equals(name)) {
				return result.getJSONArray("fql_result_set");
			}
		}
		return null;
	}

	public JSONArray getResultSetAt(JSONArray data, int i) throws JSONException {
		JSONObject result = data.getJSONObject(i);
		return result.getJSONArray("fql_result_set");
	}

	/**
	 * First row of the named result set, or null when the set is missing or empty.
	 */
	public JSONObject getResult(JSONArray data, String name) throws JSONException {
		JSONArray result = getResultSet(data, name);
		if (result == null || result.length() < 1) {
			return null;
		}
		return result.getJSONObject(0);
	}

	/**
	 * Skips only the part named exactly users, so users0, users_ entries and pages are still
	 * listed.
	 */
	public String[] getResultNames(JSONArray data) throws JSONException {
		List<String> results = Lists.newList();
		for (int i = 0; i < data.length(); i++) {
			JSONObject obj = data.getJSONObject(i);
			String name = obj.getString("name");
			if (!name.equals(USERS_QUERY))
				results.add(name);
		}
		return results.toArray(new String[0]);
	}

	//
	// Свойства
	//

	public boolean isEmpty() {
		return queries.isEmpty();
	}

	public int size() {
		return queries.size();
	}

	private static final int NO_LIMIT = -1;
	private static final String USERS_QUERY = "users";
	private static final int BATCH_SIZE = 50;

	/**
	 * The first query with a user field becomes the source of the shared users query; each later
	 * one gets a users_<name> query of its own. A positive limit records the page size and resets
	 * the offset to 0, also when a name is added again.
	 */
	private void putQuery(String name, String query, String userFieldName, int limit) {
		queries.put(name, query);

		if (userFieldName != null) {
			if (usersQuery == null) {
				usersQuery = buildUsersQuery(name, userFieldName);
				this.userFieldName = userFieldName;
				usersQueryName = name;
			} else {
				String usersName = String.format("%s_%s", USERS_QUERY, name);
				String users = buildUsersQuery(name, userFieldName);
				queries.put(usersName, users);
			}
		}

		if (limit > 0) {
			limits.put(name, limit);
			offsets.put(name, 0);
		}
	}

	/**
	 * The #name reference reads the result of the query with that name in the same request; name
	 * friends and field uid2 give SELECT uid, name FROM user WHERE uid IN (SELECT uid2 FROM
	 * #friends).
	 */
	private String buildUsersQuery(String name, String userFieldName) {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT uid, name FROM user WHERE ");
		sb.append("uid IN (SELECT ").append(userFieldName).append(" FROM #").append(name).append(")");
		return sb.toString();
	}

	/**
	 * The shared users and pages queries each reserve one of the 50 slots up front, so with both
	 * present at most 48 entries come from the queue and the total stays at 50. withUsers and
	 * withPages are worked out before the loop because the loop removes the entries they look for.
	 * Names and bodies are copied in without JSON escaping.
	 */
	private String buildQueryJson() {
		if (queries.isEmpty()) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("{");

		boolean skipFirst = false;
		int queriesNumber = 0;

		// The shared users and pages queries go out with each request that carries the query they
		// read from.
		boolean withUsers = userFieldName != null && queries.containsKey(usersQueryName);
		boolean withPages = pagesQuery != null && queries.containsKey(pagesQueryName);
		boolean usersSent = false;
		boolean pagesSent = false;
		if (withUsers) {
			queriesNumber++;
		}

		if (withPages) {
			queriesNumber++;
		}

		if (queries.size() > BATCH_SIZE) {
			Track.me("Dev", "MultiQueryHelper limit %d. Now queries: %d", BATCH_SIZE, queries.size());
		}

		for (Iterator<Map.Entry<String, String>> iterator = queries.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<String, String> pair = iterator.next();
			if (skipFirst) {
				sb.append(",");
			}
			skipFirst = true;

			String name = pair.getKey();
			String body = pair.getValue();
			usersSent |= name.equals(usersQueryName);
			pagesSent |= name.equals(pagesQueryName);
			Integer limit = limits.get(name);

			sb.append("\"").append(name).append("\":\"");
			sb.append(body);
			iterator.remove();

			if (limit != null) {
				pagedQueries.put(name, body);
				Integer offset = offsets.get(name);
				sb.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
				offset += limit;
				offsets.put(name, offset);
			}
			sb.append("\"");

			queriesNumber++;
			if (queriesNumber == BATCH_SIZE) {
				break;
			}
		}

		// The shared query goes out only when its source query was written in this build; if the
		// batch filled up first, the source stays queued and the check repeats next time.
		if (withUsers && usersSent) {
			appendEntry(sb, USERS_QUERY, usersQuery);
		}
		if (withPages && pagesSent) {
			appendEntry(sb, "pages", pagesQuery);
		}

		sb.append("}");
		return sb.toString();
	}

	/**
	 * Starts with a comma, which fits because it runs only after at least one entry was written.
	 */
	private static void appendEntry(StringBuilder sb, String name, String body) {
		sb.append(",\"").append(name).append("\":\"").append(body).append("\"");
	}

	/**
	 * Matches by prefix, so users also covers users0 and users_ entries; getUserField runs on
	 * every row of each matching set and its return value is not used.
	 */
	private void applyIdField(JSONArray data, String prefix, String idField) throws JSONException {
		int nResults = data.length();
		for (int i = 0; i < nResults; i++) {
			JSONObject userQuery = data.getJSONObject(i);
			if (userQuery.getString("name").startsWith(prefix)) {
				JSONArray usersContainer = userQuery.getJSONArray("fql_result_set");
				int nUsers = usersContainer.length();
				for (int j = 0; j < nUsers; j++) {
					JSONObject o = usersContainer.getJSONObject(j);
					FacebookJsonParser.getUserField(o, idField, false);
				}
			}
		}
	}

	private void applyIdFields(JSONArray data) throws JSONException {
		if (usersQuery != null) {
			applyIdField(data, USERS_QUERY, "uid");
		}
		if (pagesQuery != null) {
			applyIdField(data, "pages", "page_id");
		}
	}
}
