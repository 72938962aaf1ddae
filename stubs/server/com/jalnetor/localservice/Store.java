// Local replacement for the social network's service: its data, kept in an embedded H2 database loaded from data.sql at start.
package com.jalnetor.localservice;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.h2.tools.RunScript;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * One connection, used by one request at a time. The views of data.sql read the viewer from the
 * session variable @me, which {@link #as(long)} sets before a viewer's query.
 */
final class Store {
	/**
	 * System property with the path of another data file to load instead of data.sql.
	 */
	static final String DATA = "amigoconnect.service.data";

	private static final String DATA_FILE = "stubs/server/com/jalnetor/localservice/data.sql";
	private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	private final Connection connection;
	private final SecureRandom random = new SecureRandom();

	Store(String name, String cdnUrl) throws IOException, SQLException {
		connection = DriverManager.getConnection("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1;NON_KEYWORDS=USER");
		execute("SET @now = ?", now());
		execute("SET @me = ?", 0L);
		RunScript.execute(connection, new StringReader(readData().replace("{cdn}", cdnUrl)));
	}

	/**
	 * data.sql sits beside this class; test runs start in the project folder, where it is found by
	 * its path when the class path does not hold it.
	 */
	private static String readData() throws IOException {
		String path = System.getProperty(DATA);
		if (path == null) {
			InputStream in = Store.class.getResourceAsStream("data.sql");
			if (in != null)
				return read(new InputStreamReader(in, StandardCharsets.UTF_8));
			path = DATA_FILE;
		}
		Path file = Paths.get(path);
		if (!Files.exists(file))
			throw new IOException("Data of the local service not found: " + file.toAbsolutePath());
		return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
	}

	private static String read(Reader reader) throws IOException {
		try (Reader in = reader) {
			StringBuilder s = new StringBuilder();
			char[] buffer = new char[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
				s.append(buffer, 0, n);
			return s.toString();
		}
	}

	static long now() {
		return System.currentTimeMillis() / 1000L;
	}

	/**
	 * Makes uid the viewer of the views (thread, message, photo, album) until the next call.
	 */
	synchronized void as(long uid) throws SQLException {
		execute("SET @me = ?", uid);
	}

	synchronized List<Map<String, Object>> query(String sql, Object... args) throws SQLException {
		try (PreparedStatement statement = prepare(sql, args); ResultSet rows = statement.executeQuery()) {
			return rows(rows);
		}
	}

	/**
	 * The first row, or null.
	 */
	synchronized Map<String, Object> row(String sql, Object... args) throws SQLException {
		List<Map<String, Object>> rows = query(sql, args);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * The first column of the first row, or null.
	 */
	synchronized Object value(String sql, Object... args) throws SQLException {
		Map<String, Object> row = row(sql, args);
		return row == null ? null : row.values().iterator().next();
	}

	synchronized int execute(String sql, Object... args) throws SQLException {
		try (PreparedStatement statement = prepare(sql, args)) {
			return statement.executeUpdate();
		}
	}

	/**
	 * A new object id, unique across all tables.
	 */
	synchronized long nextId() throws SQLException {
		return ((Number) value("VALUES NEXT VALUE FOR ids")).longValue();
	}

	/**
	 * A random key of letters and digits, as the tokens and form keys of the service are.
	 */
	String newKey(int length) {
		StringBuilder s = new StringBuilder(length);
		for (int i = 0; i < length; i++)
			s.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
		return s.toString();
	}

	/**
	 * The user of a valid access token, or null.
	 */
	synchronized Long userOfToken(String token) throws SQLException {
		if (token == null)
			return null;
		Object uid = value("SELECT uid FROM token WHERE token = ? AND valid", token);
		return uid == null ? null : ((Number) uid).longValue();
	}

	/**
	 * A new access token for uid, as the sign-in hands out.
	 */
	synchronized String newToken(long uid) throws SQLException {
		String token = newKey(40);
		execute("INSERT INTO token(token, uid, created) VALUES (?, ?, ?)", token, uid, now());
		return token;
	}

	synchronized void close() throws SQLException {
		connection.createStatement().execute("SHUTDOWN");
		connection.close();
	}

	private PreparedStatement prepare(String sql, Object... args) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < args.length; i++)
			statement.setObject(i + 1, args[i]);
		return statement;
	}

	/**
	 * Rows with lower-case column names in select order; JSON columns become JSON values.
	 */
	static List<Map<String, Object>> rows(ResultSet rows) throws SQLException {
		ResultSetMetaData meta = rows.getMetaData();
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		while (rows.next()) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				String name = meta.getColumnLabel(i).toLowerCase();
				Object value;
				if ("JSON".equals(meta.getColumnTypeName(i))) {
					String text = rows.getString(i);
					value = text == null ? null : json(text);
				} else {
					value = rows.getObject(i);
				}
				row.put(name, value);
			}
			list.add(row);
		}
		return list;
	}

	static Object json(String text) {
		try {
			return new JSONTokener(text).nextValue();
		} catch (JSONException e) {
			throw new IllegalStateException(text, e);
		}
	}

	/**
	 * A row as a JSON object; nulls are left out, as the Graph API leaves out empty fields.
	 */
	static JSONObject toJson(Map<String, Object> row) {
		return toJson(row, false);
	}

	/**
	 * FQL keeps the nulls.
	 */
	static JSONObject toJson(Map<String, Object> row, boolean nulls) {
		JSONObject json = new JSONObject();
		try {
			for (Map.Entry<String, Object> e : row.entrySet())
				if (e.getValue() != null)
					json.put(e.getKey(), e.getValue());
				else if (nulls)
					json.put(e.getKey(), JSONObject.NULL);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	static JSONArray toJson(List<Map<String, Object>> rows, boolean nulls) {
		JSONArray array = new JSONArray();
		for (Map<String, Object> row : rows)
			array.put(toJson(row, nulls));
		return array;
	}
}
