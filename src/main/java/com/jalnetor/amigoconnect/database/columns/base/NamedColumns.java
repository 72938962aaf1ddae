/*
 * Minimal column set of id plus name, with COLUMNS ordered id then name.
 */
package com.jalnetor.amigoconnect.database.columns.base;

public interface NamedColumns extends IdColumns {

	String NAME = "name";

	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			NAME,
	};
}
