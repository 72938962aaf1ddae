/*
 * Token-failure variant; created empty, with null message and zero codes.
 */
package com.jalnetor.amigoconnect.facebook.error;

public class ApiTokenException extends ApiException {

	private static final long serialVersionUID = -5147362382173849130L;	
}
