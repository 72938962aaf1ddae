/*
 * Column names for wall post rows owned by an account: a photo id, name, post type, owner,
 * message, caption, description, link, location and created value.
 */
package com.jalnetor.amigoconnect.database.columns.wall;

import com.jalnetor.amigoconnect.database.columns.base.AccountColumns;
import com.jalnetor.amigoconnect.database.columns.base.FidColumns;
import com.jalnetor.amigoconnect.database.columns.base.IdColumns;

public interface WallPostColumns extends AccountColumns {

	String PHOTO_ID = "photoId";
	String NAME = "name";

	String TYPE = "type";
	String OWNER = "owner";
	String MESSAGE = "message";
	String CAPTION = "caption";
	String DESCRIPTION = "description";
	String LINK = "link";
	String LOCATION = "location";
	String CREATED = "created";

	/**
	 * photoId sits between id and fid here, and accountId is last; any reader taking values
	 * positionally must keep in step with this exact order.
	 */
	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			PHOTO_ID,
			FidColumns.fidColumn,

			NAME,
			TYPE,
			OWNER,
			MESSAGE,
			CAPTION,
			DESCRIPTION,
			LINK,
			LOCATION,
			CREATED,
			AccountColumns.accountIdColumn,
	};
}
