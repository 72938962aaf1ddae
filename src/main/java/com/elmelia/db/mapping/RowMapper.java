package com.elmelia.db.mapping;

import android.database.Cursor;

/**
 * Turns the cursor's current row into one value. Implementers override one of map, mapRow or
 * mapCursor; the other two forward to it.
 */
public interface RowMapper<T> {
	default T map(Cursor cursor) {
		return mapRow(cursor);
	}

	default T mapRow(Cursor cursor) {
		return mapCursor(cursor);
	}

	default T mapCursor(Cursor cursor) {
		return map(cursor);
	}
}
