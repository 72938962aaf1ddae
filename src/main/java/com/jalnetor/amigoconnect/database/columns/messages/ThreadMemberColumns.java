/*
 * Column names for rows linking a thread id to a user id; COLUMNS lists id, threadId, userId.
 */
package com.jalnetor.amigoconnect.database.columns.messages;

import com.jalnetor.amigoconnect.database.columns.base.IdColumns;

public interface ThreadMemberColumns extends IdColumns {

	String THREAD_ID = "threadId";
	String USER_ID = "userId";

	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			THREAD_ID,
			USER_ID,
	};
}
