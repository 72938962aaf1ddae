/*
 * Column names for stored login data; COLUMNS lists id, then email, pass, token, userId and
 * cookies in that order.
 */
package com.jalnetor.amigoconnect.database.columns.base;

public interface CredentialColumns extends IdColumns {

	String EMAIL = "email";
	String PASS = "pass";
	String TOKEN = "token";
	String USER_ID = "userId";
	String COOKIES = "cookies";

	final String[] COLUMNS = new String[] {
	IdColumns.idColumn,
			EMAIL,
			PASS,
			TOKEN,
			USER_ID,
			COOKIES,
	};
}
