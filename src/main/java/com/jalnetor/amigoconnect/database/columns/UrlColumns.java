/*
 * Column names for URL rows linked by fid. COLUMNS puts mode before url, so a reader that walks
 * the columns in order meets mode first.
 */
package com.jalnetor.amigoconnect.database.columns;

import com.jalnetor.amigoconnect.database.columns.base.FidColumns;
import com.jalnetor.amigoconnect.database.columns.base.IdColumns;

public interface UrlColumns extends FidColumns {

	String URL = "url";
	String MODE = "mode";

	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			FidColumns.fidColumn,
			MODE,
			URL,
	};
}
