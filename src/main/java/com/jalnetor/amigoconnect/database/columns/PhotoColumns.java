/*
 * Column names for photo rows that have both a local id and a fid; COLUMNS orders them id, fid,
 * name, photoId, and row readers follow that order.
 */
package com.jalnetor.amigoconnect.database.columns;

import com.jalnetor.amigoconnect.database.columns.base.FidColumns;
import com.jalnetor.amigoconnect.database.columns.base.IdColumns;

public interface PhotoColumns extends FidColumns {

	String NAME = "name";
	String PHOTO_ID = "photoId";

	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			FidColumns.fidColumn,
			NAME,
			PHOTO_ID,
	};
}
