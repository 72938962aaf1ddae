/*
 * Column names for membership rows pairing a group id with a user id; COLUMNS lists id, groupId,
 * userId.
 */
package com.jalnetor.amigoconnect.database.columns.groups;

import com.jalnetor.amigoconnect.database.columns.base.IdColumns;

public interface GroupMemberColumns extends IdColumns {

	String GROUP_ID = "groupId";
	String USER_ID = "userId";

	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			GROUP_ID,
			USER_ID,
	};
}
