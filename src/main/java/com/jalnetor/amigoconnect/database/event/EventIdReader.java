/*
 * Converts the integer in a cursor row's first column to a decimal string, giving the id strings
 * that deleteByIds expects.
 */
package com.jalnetor.amigoconnect.database.event;

import android.database.Cursor;

import com.elmelia.db.mapping.RowMapper;

class EventIdReader implements RowMapper<String> {
	final EventsTable table;

	EventIdReader(EventsTable table) {
		this.table = table;
	}

	@Override
	public String map(Cursor cursor) {
		int id = cursor.getInt(0);
		return Integer.toString(id);
	}
}
