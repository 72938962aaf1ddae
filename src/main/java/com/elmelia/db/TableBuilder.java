package com.elmelia.db;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the columns of one table and gives the statements that create it. Column names are
 * quoted, so names such as group may be used.
 */
public class TableBuilder {
	private final String table;
	private final List<String> columns = new ArrayList<String>();

	public TableBuilder(String table) {
		this.table = table;
	}

	public void addIdColumn() {
		add("id", "INTEGER PRIMARY KEY AUTOINCREMENT");
	}

	public void addText(String name) {
		add(name, "TEXT");
	}

	public void addInteger(String name) {
		add(name, "INTEGER");
	}

	public void addLong(String name) {
		add(name, "INTEGER");
	}

	public void addBoolean(String name) {
		add(name, "BOOLEAN");
	}

	public void addLongWithDefault(String name, long defaultValue) {
		add(name, "INTEGER DEFAULT " + defaultValue);
	}

	private void add(String name, String type) {
		columns.add("\"" + name + "\" " + type);
	}

	public List<String> getSql() {
		List<String> sql = new ArrayList<String>();
		sql.add("CREATE TABLE \"" + table + "\" (" + join(columns, ", ") + ")");
		return sql;
	}

	static String join(List<String> parts, String separator) {
		StringBuilder b = new StringBuilder();
		for (String part : parts) {
			if (b.length() > 0)
				b.append(separator);
			b.append(part);
		}
		return b.toString();
	}
}
