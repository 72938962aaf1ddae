// Local replacement for the social network's service: its FQL queries, translated to H2 SQL and run on the service's data.
package com.jalnetor.localservice;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A query is one SELECT on one of the FQL tables. The dialect differences are small: me() is the
 * viewer and now() the time (both session variables here), "#name" in a multiquery reads another
 * query of the same request, and strings may be double quoted.
 */
final class Fql {
	/**
	 * The tables that FQL answers; the rest of the data (accounts, tokens) is not reachable.
	 */
	private static final Set<String> TABLES = new HashSet<String>(Arrays.asList("user", "friend", "album", "photo",
			"photo_tag", "place", "page", "event", "event_member", "thread", "message", "comment", "stream", "note",
			"group_member", "group"));

	private static final Pattern ME = Pattern.compile("(?i)\\bme\\s*\\(\\s*\\)");
	private static final Pattern NOW = Pattern.compile("(?i)\\bnow\\s*\\(\\s*\\)");
	private static final Pattern REFERENCE = Pattern.compile("#(\\w+)");
	private static final Pattern COLUMN_OF_QUERY = Pattern.compile("(?i)\\(\\s*SELECT\\s+(\\w+)\\s+FROM\\s+#(\\w+)\\s*\\)");
	private static final Pattern NUMBER = Pattern.compile("(?i)\\b(LIMIT|OFFSET)(\\s+)(\\d+)|(?<![\\w.@\uE000])(\\d+)(?![\\w.\uE000])");
	private static final Pattern FROM = Pattern.compile("(?i)\\bFROM\\s+([A-Za-z_]\\w*)");
	/**
	 * GROUP is a keyword of SQL: the group table is kept as groups.
	 */
	private static final Pattern GROUP_TABLE = Pattern.compile("(?i)\\bFROM\\s+group\\b");
	private static final Pattern FORBIDDEN = Pattern.compile("(?i)\\b(INSERT|UPDATE|DELETE|MERGE|CREATE|DROP|ALTER|CALL|SET|RUNSCRIPT|SCRIPT)\\b|;");

	private final Store store;

	Fql(Store store) {
		this.store = store;
	}

	/**
	 * The answer to the q parameter: {"data":[rows]} for one query, and
	 * {"data":[{"name":…,"fql_result_set":[rows]}]} for a JSON object of named queries.
	 */
	JSONObject run(String q, long viewer) throws GraphError, SQLException {
		if (q == null || q.trim().isEmpty())
			throw new GraphError(601, "(#601) Parser error: unexpected end of query.");
		store.as(viewer);
		store.execute("SET @now = ?", Store.now());
		try {
			JSONObject answer = new JSONObject();
			String text = q.trim();
			if (text.startsWith("{")) {
				JSONObject queries = new JSONObject(text);
				Map<String, String> named = new LinkedHashMap<String, String>();
				for (Iterator<String> names = queries.keys(); names.hasNext();) {
					String name = names.next();
					named.put(name, queries.getString(name));
				}
				JSONArray data = new JSONArray();
				for (String name : named.keySet()) {
					JSONObject result = new JSONObject();
					result.put("name", name);
					result.put("fql_result_set", select(named(name, named, new HashSet<String>())));
					data.put(result);
				}
				answer.put("data", data);
			} else {
				answer.put("data", select(translate(text, null)));
			}
			return answer;
		} catch (JSONException e) {
			throw new GraphError(601, "(#601) Parser error: the queries must be a JSON object of names and queries.");
		}
	}

	private JSONArray select(String sql) throws GraphError {
		try {
			List<Map<String, Object>> rows = store.query(sql);
			return Store.toJson(rows, true);
		} catch (SQLException e) {
			String message = e.getMessage();
			int line = message.indexOf('\n');
			throw new GraphError(601, "(#601) Parser error: " + (line == -1 ? message : message.substring(0, line)));
		}
	}

	private String named(String name, Map<String, String> named, Set<String> open) throws GraphError {
		if (!open.add(name))
			throw new GraphError(601, "(#601) Parser error: query " + name + " refers to itself.");
		String sql = translate(named.get(name), named, open);
		open.remove(name);
		return sql;
	}

	/**
	 * The elements of the arrays in a column of a named query, as a list of SQL values; null when
	 * the column holds other values.
	 */
	private String elements(String column, String name, Map<String, String> named, Set<String> open) throws GraphError {
		if (named == null || !named.containsKey(name))
			return null;
		JSONArray rows = select("SELECT " + column + " FROM (" + named(name, named, open) + ") AS q_" + name);
		boolean arrays = false;
		StringBuilder values = new StringBuilder();
		for (int i = 0; i < rows.length(); i++) {
			Object value = rows.optJSONObject(i).opt(column.toLowerCase());
			JSONArray array = value instanceof JSONArray ? (JSONArray) value : new JSONArray().put(value);
			arrays |= value instanceof JSONArray;
			for (int j = 0; j < array.length(); j++)
				if (!array.isNull(j))
					values.append(values.length() == 0 ? "'" : ", '").append(String.valueOf(array.opt(j)).replace("'", "''")).append('\'');
		}
		// No rows give no type to compare with: an empty list answers as the empty sub-select would.
		return arrays || rows.length() == 0 ? "(" + (values.length() == 0 ? "NULL" : values.toString()) + ")" : null;
	}

	private String translate(String fql, Map<String, String> named) throws GraphError {
		return translate(fql, named, new HashSet<String>());
	}

	/**
	 * The SQL of one FQL query; string literals are kept aside while the rest is rewritten.
	 */
	private String translate(String fql, Map<String, String> named, Set<String> open) throws GraphError {
		if (fql == null)
			throw new GraphError(601, "(#601) Parser error: unknown query.");
		StringBuilder code = new StringBuilder();
		List<String> literals = new ArrayList<String>();
		for (int i = 0; i < fql.length(); i++) {
			char c = fql.charAt(i);
			if (c == '\'' || c == '"') {
				StringBuilder literal = new StringBuilder();
				int j = i + 1;
				for (; j < fql.length(); j++) {
					char d = fql.charAt(j);
					if (d == '\\' && j + 1 < fql.length()) {
						literal.append(fql.charAt(++j));
					} else if (d == c) {
						if (c == '\'' && j + 1 < fql.length() && fql.charAt(j + 1) == '\'')
							literal.append(fql.charAt(++j));
						else
							break;
					} else {
						literal.append(d);
					}
				}
				if (j >= fql.length())
					throw new GraphError(601, "(#601) Parser error: unterminated string at position " + i + ".");
				code.append('\uE000').append(literals.size()).append('\uE000');
				literals.add("'" + literal.toString().replace("'", "''") + "'");
				i = j;
			} else {
				code.append(c);
			}
		}

		String sql = code.toString().trim();
		if (!sql.regionMatches(true, 0, "SELECT", 0, 6) || FORBIDDEN.matcher(sql).find())
			throw new GraphError(601, "(#601) Parser error: only SELECT queries are answered.");
		Matcher from = FROM.matcher(sql);
		while (from.find())
			if (!TABLES.contains(from.group(1).toLowerCase()))
				throw new GraphError(601, "(#601) Parser error: " + from.group(1) + " is not a table.");
		// Ids are text in some tables (posts, comments) and numbers in others, and FQL compares
		// them either way: whole numbers become text, which H2 turns back into a number where the
		// column is one. LIMIT and OFFSET keep theirs.
		Matcher number = NUMBER.matcher(sql);
		StringBuffer quoted = new StringBuffer();
		while (number.find())
			number.appendReplacement(quoted, number.group(1) != null ? "$0" : "'$4'");
		number.appendTail(quoted);
		sql = quoted.toString();
		sql = GROUP_TABLE.matcher(sql).replaceAll("FROM groups");
		sql = ME.matcher(sql).replaceAll("@me");
		sql = NOW.matcher(sql).replaceAll("@now");

		// "x IN (SELECT recipients FROM #threads)": a column of arrays stands for their elements.
		Matcher column = COLUMN_OF_QUERY.matcher(sql);
		StringBuffer flat = new StringBuffer();
		while (column.find()) {
			String elements = elements(column.group(1), column.group(2), named, open);
			column.appendReplacement(flat, Matcher.quoteReplacement(elements == null ? column.group() : elements));
		}
		column.appendTail(flat);
		sql = flat.toString();

		Matcher reference = REFERENCE.matcher(sql);
		StringBuffer resolved = new StringBuffer();
		while (reference.find()) {
			String name = reference.group(1);
			if (named == null || !named.containsKey(name))
				throw new GraphError(601, "(#601) Parser error: unknown query #" + name + ".");
			String inner = named(name, named, open);
			reference.appendReplacement(resolved, Matcher.quoteReplacement("(" + inner + ") AS q_" + name));
		}
		reference.appendTail(resolved);
		sql = resolved.toString();

		StringBuilder out = new StringBuilder();
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (c == '\uE000') {
				int end = sql.indexOf('\uE000', i + 1);
				out.append(literals.get(Integer.parseInt(sql.substring(i + 1, end))));
				i = end;
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
}
