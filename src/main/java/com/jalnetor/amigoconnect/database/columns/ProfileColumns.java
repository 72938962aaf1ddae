/*
 * Column names for profile rows tied to an account. COLUMNS holds only id, userId and accountId,
 * in that order; profileCacheDate and syncAlbums are named here but not listed there.
 */
package com.jalnetor.amigoconnect.database.columns;

import com.jalnetor.amigoconnect.database.columns.base.AccountColumns;
import com.jalnetor.amigoconnect.database.columns.base.IdColumns;

public interface ProfileColumns extends AccountColumns {

	String USER_ID = "userId";
	String PROFILE_CACHE_DATE = "profileCacheDate";
	String SYNC_ALBUMS = "syncAlbums";

	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			USER_ID,
			AccountColumns.accountIdColumn,
	};
}
