/*
 * Adds the fid column name to id, so a row can carry both a local id and a fid.
 */
package com.jalnetor.amigoconnect.database.columns.base;

public interface FidColumns extends IdColumns {
	String fidColumn = "fid";
}
