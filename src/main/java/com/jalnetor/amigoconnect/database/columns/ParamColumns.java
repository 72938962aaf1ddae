/*
 * Column names for the params table; COLUMNS lists id, name, value in the same order that
 * ParamsTable.readRow reads them.
 */
package com.jalnetor.amigoconnect.database.columns;

import com.jalnetor.amigoconnect.database.columns.base.IdColumns;

public interface ParamColumns extends IdColumns {

	String NAME = "name";
	String VALUE = "value";

	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			NAME,
			VALUE,
	};
}
