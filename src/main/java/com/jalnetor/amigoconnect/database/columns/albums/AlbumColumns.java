/*
 * Column names for album rows owned by an account, with the owner, descriptive fields, created,
 * updated and viewed values, unseen, unread and newPhotos counters, and a cover photo id.
 */
package com.jalnetor.amigoconnect.database.columns.albums;

import com.jalnetor.amigoconnect.database.columns.base.AccountColumns;
import com.jalnetor.amigoconnect.database.columns.base.FidColumns;
import com.jalnetor.amigoconnect.database.columns.base.IdColumns;

public interface AlbumColumns extends AccountColumns {

	String OWNER = "owner";
	String NAME = "name";
	String DESCRIPTION = "description";
	String LOCATION = "location";
	String SIZE = "size";
	String TYPE = "type";
	String CREATED = "created";
	String UPDATED = "updated";
	String VIEWED = "viewed";
	String UNSEEN = "unseen";
	String UNREAD = "unread";
	String NEW_PHOTOS = "newPhotos";
	String COVER_PHOTO_ID = "coverPhotoId";

	/**
	 * Starts with id and fid, lists the album fields in declaration order, and ends with
	 * accountId; a reader taking values one after another must use exactly this order, so
	 * inserting a column shifts every later position.
	 */
	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			FidColumns.fidColumn,
			OWNER,
			NAME,
			DESCRIPTION,
			LOCATION,
			SIZE,
			TYPE,
			CREATED,
			UPDATED,
			VIEWED,
			UNSEEN,
			UNREAD,
			NEW_PHOTOS,
			COVER_PHOTO_ID,
			AccountColumns.accountIdColumn,
	};
}
