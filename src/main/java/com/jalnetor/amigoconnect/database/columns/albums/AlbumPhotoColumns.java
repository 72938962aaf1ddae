/*
 * Column names for rows that link an album id to a photo id, carrying created and updated values,
 * a name and an unseen value; COLUMNS lists them after id in declaration order.
 */
package com.jalnetor.amigoconnect.database.columns.albums;

import com.jalnetor.amigoconnect.database.columns.base.IdColumns;

public interface AlbumPhotoColumns extends IdColumns {

	String ALBUM_ID = "albumId";
	String PHOTO_ID = "photoId";

	String CREATED = "created";
	String UPDATED = "updated";

	String NAME = "name";
	String UNSEEN = "unseen";

	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			ALBUM_ID,
			PHOTO_ID,
			CREATED,
			UPDATED,
			NAME,
			UNSEEN,
	};
}
