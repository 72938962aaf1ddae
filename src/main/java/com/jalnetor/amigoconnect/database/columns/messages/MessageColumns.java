/*
 * Column names for message rows inside a thread. COLUMNS places threadId between id and fid,
 * unlike most sets here where fid comes second, so readers must take threadId before fid;
 * clientMessageId comes last.
 */
package com.jalnetor.amigoconnect.database.columns.messages;

import com.jalnetor.amigoconnect.database.columns.base.FidColumns;
import com.jalnetor.amigoconnect.database.columns.base.IdColumns;

public interface MessageColumns extends FidColumns {

	String THREAD_ID = "threadId";
	String DATE = "date";
	String OWNER = "owner";
	String STATUS = "status";

	String CLIENT_MESSAGE_ID = "clientMessageId";

	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			THREAD_ID,
			FidColumns.fidColumn,
			DATE,
			OWNER,
			STATUS,

			CLIENT_MESSAGE_ID,
	};
}
