/*
 * Column names for the wall_info table used by WallInfoTable; the COLUMNS order id, location,
 * unread, accountId matches what its readRow reads, which stops before accountId.
 */
package com.jalnetor.amigoconnect.database.columns.wall;

import com.jalnetor.amigoconnect.database.columns.base.AccountColumns;
import com.jalnetor.amigoconnect.database.columns.base.IdColumns;

public interface WallInfoColumns extends AccountColumns {

	String LOCATION = "location";
	String UNREAD = "unread";

	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			LOCATION,
			UNREAD,
			AccountColumns.accountIdColumn,
	};
}
