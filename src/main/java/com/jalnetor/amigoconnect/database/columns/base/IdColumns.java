/*
 * Root of the column-name interfaces; every COLUMNS array in this package tree lists this id
 * column first.
 */
package com.jalnetor.amigoconnect.database.columns.base;

public interface IdColumns {
	String idColumn = "id";
}
