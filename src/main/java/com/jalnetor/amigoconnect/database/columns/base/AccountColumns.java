/*
 * Adds the accountId column name on top of id and fid for tables whose rows belong to an account.
 */
package com.jalnetor.amigoconnect.database.columns.base;

public interface AccountColumns extends FidColumns {
	String accountIdColumn = "accountId";
}
