package com.elmelia.db;

import android.database.Cursor;

import java.util.Date;

/**
 * Reads the current row of a cursor column by column, in select order. Each read (nextX and its
 * alias readX) returns the next column's value and moves past it; next() skips one column.
 * Dates are stored as milliseconds, and a null column gives a null date.
 */
public class RowReader {
	private final Cursor cursor;
	private int index;

	public RowReader(Cursor cursor) {
		this.cursor = cursor;
	}

	public void next() {
		index++;
	}

	public int nextInt() {
		return cursor.getInt(index++);
	}

	public int readInt() {
		return nextInt();
	}

	/** A null column gives null. */
	public Integer nextInteger() {
		int i = index++;
		return cursor.isNull(i) ? null : cursor.getInt(i);
	}

	public String nextString() {
		return cursor.getString(index++);
	}

	public String readString() {
		return nextString();
	}

	public Date nextDate() {
		int i = index++;
		if (cursor.isNull(i))
			return null;
		return new Date(cursor.getLong(i));
	}

	public Date readDate() {
		return nextDate();
	}

	/**
	 * A null column gives defaultValue. Text is read as "true"/"false", a number as non-zero.
	 */
	public boolean nextBoolean(boolean defaultValue) {
		int i = index++;
		switch (cursor.getType(i)) {
		case Cursor.FIELD_TYPE_NULL:
			return defaultValue;
		case Cursor.FIELD_TYPE_STRING:
			String value = cursor.getString(i);
			return "true".equalsIgnoreCase(value) || "1".equals(value);
		default:
			return cursor.getLong(i) != 0;
		}
	}
}
