/*
 * Column names for event rows under an account: name, owner, start and end, location, privacy, the
 * user's own status, an invite permission, lastRead, unseen and unread counts, updated, and a
 * counts value.
 */
package com.jalnetor.amigoconnect.database.columns.events;

import com.jalnetor.amigoconnect.database.columns.base.AccountColumns;
import com.jalnetor.amigoconnect.database.columns.base.FidColumns;
import com.jalnetor.amigoconnect.database.columns.base.IdColumns;

public interface EventColumns extends AccountColumns {

	String NAME = "name";
	String OWNER = "owner";
	String START = "start";
	String END = "end";
	String LOCATION = "location";
	String PRIVACY = "privacy";
	String MY_STATUS = "myStatus";
	String CAN_INVITE = "can_invite";
	String LAST_READ = "lastRead";
	String UNSEEN = "unseen";
	String UNREAD = "unread";
	String UPDATED = "updated";

	String COUNTS = "counts";

	/**
	 * Order is id, fid, the event fields in declaration order, then counts last; accountId,
	 * although inherited, is not in this array, so rows read through it carry no account column.
	 */
	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			FidColumns.fidColumn,
			NAME,
			OWNER,
			START,
			END,
			LOCATION,
			PRIVACY,
			MY_STATUS,
			CAN_INVITE,
			LAST_READ,
			UNSEEN,
			UNREAD,
			UPDATED,

			COUNTS,
	};
}
