package com.elmelia.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.elmelia.db.mapping.RowMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds one statement on a table step by step; every step returns this builder. Conditions are
 * joined with AND and their values are bound as parameters. Without a mode the builder selects:
 * list, first, single and the other readers map each row with the given or the builder's mapper.
 * insertInto/insert, update and deleteFrom/delete switch the mode, and execute runs the statement
 * with the values given by set, put and value.
 */
public class QueryBuilder {
	private enum Mode {
		SELECT, INSERT, UPDATE, DELETE
	}

	private final Database database;
	private String table;
	private RowMapper<?> mapper;
	private Mode mode = Mode.SELECT;
	private String sql;
	private String columns = "*";
	private final List<String> from = new ArrayList<String>();
	private final List<String> conditions = new ArrayList<String>();
	private final List<String> args = new ArrayList<String>();
	private final List<String> order = new ArrayList<String>();
	private final ContentValues values = new ContentValues();

	public QueryBuilder(Database database) {
		this(database, null, null);
	}

	public QueryBuilder(Database database, String table) {
		this(database, table, null);
	}

	public QueryBuilder(Database database, RowMapper<?> mapper) {
		this(database, null, mapper);
	}

	public QueryBuilder(Database database, String table, RowMapper<?> mapper) {
		this.database = database;
		this.table = table;
		this.mapper = mapper;
	}

	// Select list and source tables

	public QueryBuilder select(String... columns) {
		this.columns = TableBuilder.join(java.util.Arrays.asList(columns), ", ");
		return this;
	}

	public QueryBuilder selectColumns(String[] columns) {
		return select(columns);
	}

	public QueryBuilder columns(String... columns) {
		return select(columns);
	}

	public QueryBuilder table(String table) {
		this.table = table;
		return this;
	}

	/**
	 * Once a table is added by from or join, the tables listed that way replace the builder's own
	 * table in the FROM clause; the join condition goes in a where.
	 */
	public QueryBuilder from(String table, String alias) {
		from.add(table + " " + alias);
		return this;
	}

	public QueryBuilder join(String table, String alias) {
		return from(table, alias);
	}

	/**
	 * Replaces the whole statement by the given SQL; the readers then run it as it stands.
	 */
	public void setSql(String sql) {
		this.sql = sql;
	}

	// Conditions

	/**
	 * column = value, or column IS NULL for a null value.
	 */
	public QueryBuilder whereEquals(String column, Object value) {
		if (value == null) {
			conditions.add(column + " IS NULL");
		} else {
			conditions.add(column + " = ?");
			args.add(toArg(value));
		}
		return this;
	}

	/**
	 * A bare column is compared for equality with value; a condition holding a ? takes value as
	 * its argument.
	 */
	public QueryBuilder where(String column, Object value) {
		if (column.indexOf('?') >= 0)
			return where(column, new Object[] { value });
		return whereEquals(column, value);
	}

	/**
	 * A condition as written, with one argument for each ? in it.
	 */
	public QueryBuilder where(String condition, Object... values) {
		conditions.add("(" + condition + ")");
		for (Object value : values)
			args.add(toArg(value));
		return this;
	}

	public QueryBuilder whereIn(String column, Collection<?> values) {
		StringBuilder b = new StringBuilder(column).append(" IN (");
		int i = 0;
		for (Object value : values) {
			b.append(i++ == 0 ? "?" : ", ?");
			args.add(toArg(value));
		}
		conditions.add(b.append(")").toString());
		return this;
	}

	public QueryBuilder whereInValues(String column, Collection<?> values) {
		return whereIn(column, values);
	}

	public QueryBuilder orderBy(String column) {
		order.add(column);
		return this;
	}

	public QueryBuilder orderByDesc(String column) {
		order.add(column + " DESC");
		return this;
	}

	// Values to write

	public QueryBuilder set(String column, Object value) {
		if (value == null)
			values.putNull(column);
		else if (value instanceof String)
			values.put(column, (String) value);
		else if (value instanceof Integer)
			values.put(column, (Integer) value);
		else if (value instanceof Long)
			values.put(column, (Long) value);
		else if (value instanceof Boolean)
			values.put(column, (Boolean) value);
		else if (value instanceof Double)
			values.put(column, (Double) value);
		else if (value instanceof Float)
			values.put(column, (Float) value);
		else if (value instanceof Date)
			values.put(column, ((Date) value).getTime());
		else if (value instanceof byte[])
			values.put(column, (byte[]) value);
		else
			values.put(column, value.toString());
		return this;
	}

	public QueryBuilder put(String column, Object value) {
		return set(column, value);
	}

	public QueryBuilder value(String column, Object value) {
		return set(column, value);
	}

	public QueryBuilder setDate(String column, Date value) {
		return set(column, value);
	}

	// Modes

	public QueryBuilder insertInto(String table) {
		this.table = table;
		return insert();
	}

	public QueryBuilder insert() {
		mode = Mode.INSERT;
		return this;
	}

	public QueryBuilder update(String table) {
		this.table = table;
		mode = Mode.UPDATE;
		return this;
	}

	public QueryBuilder deleteFrom(String table) {
		this.table = table;
		return delete();
	}

	public QueryBuilder delete() {
		mode = Mode.DELETE;
		return this;
	}

	/**
	 * Runs the statement of the current mode. A select passes every row to the builder's mapper.
	 */
	public void execute() {
		String[] bound = args.toArray(new String[args.size()]);
		String where = conditions.isEmpty() ? null : TableBuilder.join(conditions, " AND ");
		switch (mode) {
		case INSERT:
			database.insert(table, values);
			break;
		case UPDATE:
			database.update(table, values, where, bound);
			break;
		case DELETE:
			database.delete(table, where, bound);
			break;
		default:
			forEach(mapper);
		}
	}

	// Readers

	public <T> ArrayList<T> list() {
		return list(this.<T> builderMapper());
	}

	public <T> ArrayList<T> list(RowMapper<T> mapper) {
		ArrayList<T> result = new ArrayList<T>();
		Cursor cursor = query(buildSelect());
		try {
			while (cursor.moveToNext())
				result.add(mapper.map(cursor));
		} finally {
			cursor.close();
		}
		return result;
	}

	public <T> ArrayList<T> listWith(RowMapper<T> mapper) {
		return list(mapper);
	}

	public <T> ArrayList<T> listAs(RowMapper<T> mapper) {
		return list(mapper);
	}

	public <T> ArrayList<T> toList(RowMapper<T> mapper) {
		return list(mapper);
	}

	public <T> ArrayList<T> fetch(RowMapper<T> mapper) {
		return list(mapper);
	}

	public <T> Set<T> toSet(RowMapper<T> mapper) {
		return new LinkedHashSet<T>(list(mapper));
	}

	public <T> Set<T> selectSet(RowMapper<T> mapper) {
		return toSet(mapper);
	}

	public void forEach(RowMapper<?> mapper) {
		list(mapper);
	}

	/**
	 * The first row mapped with the given mapper, or null when there is none.
	 */
	public <T> T scalar(RowMapper<T> mapper) {
		Cursor cursor = query(buildSelect());
		try {
			return cursor.moveToNext() ? mapper.map(cursor) : null;
		} finally {
			cursor.close();
		}
	}

	public <T> T first() {
		return scalar(this.<T> builderMapper());
	}

	public <T> T single() {
		return first();
	}

	public int count() {
		Cursor cursor = query("SELECT COUNT(*) FROM " + source() + whereClause());
		try {
			return cursor.moveToNext() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	@SuppressWarnings("unchecked")
	private <T> RowMapper<T> builderMapper() {
		return (RowMapper<T>) mapper;
	}

	private Cursor query(String statement) {
		return database.query(statement, args.toArray(new String[args.size()]));
	}

	private String buildSelect() {
		if (sql != null)
			return sql;
		String statement = "SELECT " + columns + " FROM " + source() + whereClause();
		if (!order.isEmpty())
			statement += " ORDER BY " + TableBuilder.join(order, ", ");
		return statement;
	}

	private String source() {
		return from.isEmpty() ? table : TableBuilder.join(from, ", ");
	}

	private String whereClause() {
		return conditions.isEmpty() ? "" : " WHERE " + TableBuilder.join(conditions, " AND ");
	}

	/**
	 * Values are bound as text; SQLite compares them by the column's type. Dates go as
	 * milliseconds and booleans as 1 or 0, the way set stores them.
	 */
	private static String toArg(Object value) {
		if (value instanceof Date)
			return Long.toString(((Date) value).getTime());
		if (value instanceof Boolean)
			return ((Boolean) value) ? "1" : "0";
		return String.valueOf(value);
	}
}
