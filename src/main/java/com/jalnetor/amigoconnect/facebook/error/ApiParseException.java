/*
 * Parse-failure variant holding only a message; code and subcode stay zero.
 */
package com.jalnetor.amigoconnect.facebook.error;

public class ApiParseException extends ApiException {

	private static final long serialVersionUID = -5071719656772605131L;

	public ApiParseException(String message) {
		super(message);
	}
}
