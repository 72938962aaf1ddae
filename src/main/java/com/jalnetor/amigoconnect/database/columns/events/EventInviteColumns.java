/*
 * Column names for event invite rows joining an event id to a user id with a status; COLUMNS
 * orders them id, eventId, userId, status.
 */
package com.jalnetor.amigoconnect.database.columns.events;

import com.jalnetor.amigoconnect.database.columns.base.IdColumns;

public interface EventInviteColumns extends IdColumns {

	String EVENT_ID = "eventId";
	String USER_ID = "userId";
	String STATUS = "status";

	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			EVENT_ID,
			USER_ID,
			STATUS,
	};
}
