/*
 * Column names for group rows owned by an account: name, owner, privacy, photoId, unseen and
 * unread counts, positions, and updated and posted values.
 */
package com.jalnetor.amigoconnect.database.columns.groups;

import com.jalnetor.amigoconnect.database.columns.base.AccountColumns;
import com.jalnetor.amigoconnect.database.columns.base.FidColumns;
import com.jalnetor.amigoconnect.database.columns.base.IdColumns;

public interface GroupListColumns extends AccountColumns {

	String NAME = "name";
	String OWNER = "owner";

	String PRIVACY = "privacy";

	String PHOTO_ID = "photoId";

	String UNSEEN = "unseen";
	String UNREAD = "unread";

	String POSITIONS = "positions";

	String UPDATED = "updated";
	String POSTED = "posted";

	/**
	 * Begins with id and fid and ends with accountId, with the group fields between them in
	 * declaration order; readers that take values positionally must match this sequence.
	 */
	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			FidColumns.fidColumn,
			NAME,
			OWNER,
			PRIVACY,
			PHOTO_ID,
			UNSEEN,
			UNREAD,
			POSITIONS,
			UPDATED,
			POSTED,
			AccountColumns.accountIdColumn,
	};
}
