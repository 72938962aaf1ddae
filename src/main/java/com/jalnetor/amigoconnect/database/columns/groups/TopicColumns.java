/*
 * Column names for group topic rows: the parent groupId, owner, subject, can_edit and can_delete,
 * lastRead, unread, updated and posted. COLUMNS lists id and fid first, then these in declaration
 * order, with no account column.
 */
package com.jalnetor.amigoconnect.database.columns.groups;

import com.jalnetor.amigoconnect.database.columns.base.FidColumns;
import com.jalnetor.amigoconnect.database.columns.base.IdColumns;

public interface TopicColumns extends FidColumns {

	String GROUP_ID = "groupId";
	String OWNER = "owner";
	String SUBJECT = "subject";

	String CAN_EDIT = "can_edit";
	String CAN_DELETE = "can_delete";

	String LAST_READ = "lastRead";
	String UNREAD = "unread";

	String UPDATED = "updated";
	String POSTED = "posted";

	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			FidColumns.fidColumn,
			GROUP_ID,
			OWNER,
			SUBJECT,
			CAN_EDIT,
			CAN_DELETE,
			LAST_READ,
			UNREAD,
			UPDATED,
			POSTED,
	};
}
