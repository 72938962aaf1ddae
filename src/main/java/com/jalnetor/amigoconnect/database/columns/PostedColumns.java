/*
 * Holds one shared column name, posted, and defines no COLUMNS array of its own.
 */
package com.jalnetor.amigoconnect.database.columns;

public interface PostedColumns {

	String POSTED = "posted";

}
