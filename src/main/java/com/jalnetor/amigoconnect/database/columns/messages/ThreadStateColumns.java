/*
 * Column names for per-account thread state. COLUMNS order differs from declaration order:
 * lastRead comes right after fid and before tid, so readers take id, fid, lastRead, tid, date,
 * unseen, unread, flags, accountId.
 */
package com.jalnetor.amigoconnect.database.columns.messages;

import com.jalnetor.amigoconnect.database.columns.base.AccountColumns;
import com.jalnetor.amigoconnect.database.columns.base.FidColumns;
import com.jalnetor.amigoconnect.database.columns.base.IdColumns;

public interface ThreadStateColumns extends AccountColumns {

	String TID = "tid";
	String DATE = "date";
	String LAST_READ = "lastRead";
	String UNSEEN = "unseen";
	String UNREAD = "unread";
	String FLAGS = "flags";

	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			FidColumns.fidColumn,
			LAST_READ,
			TID,
			DATE,
			UNSEEN,
			UNREAD,
			FLAGS,
			AccountColumns.accountIdColumn,
	};
}
