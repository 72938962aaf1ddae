/*
 * Warning variant, built with a message or, by subclasses, empty; codes stay zero.
 */
package com.jalnetor.amigoconnect.facebook.error;

public class ApiWarningException extends ApiException {

	private static final long serialVersionUID = -220022868275653144L;

	public ApiWarningException(String message) {
		super(message);
	}

	protected ApiWarningException() {
	}
}
