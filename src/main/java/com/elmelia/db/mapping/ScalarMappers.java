package com.elmelia.db.mapping;

import android.database.Cursor;

import java.util.Date;

/**
 * Mappers that read the first column of a row as one value. A null column gives null.
 */
public class ScalarMappers {
	public static final RowMapper<String> STRING = new RowMapper<String>() {
		@Override
		public String map(Cursor cursor) {
			return cursor.getString(0);
		}
	};

	public static final RowMapper<Integer> INTEGER = new RowMapper<Integer>() {
		@Override
		public Integer map(Cursor cursor) {
			return cursor.isNull(0) ? null : cursor.getInt(0);
		}
	};

	/**
	 * Dates are stored as milliseconds.
	 */
	public static final RowMapper<Date> DATE = new RowMapper<Date>() {
		@Override
		public Date map(Cursor cursor) {
			return cursor.isNull(0) ? null : new Date(cursor.getLong(0));
		}
	};
}
