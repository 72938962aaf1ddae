/*
 * Network-failure variant; built with no message, its fields stay null or zero.
 */
package com.jalnetor.amigoconnect.facebook.error;

public class ApiNetworkException extends ApiException {

	private static final long serialVersionUID = 8274641004959256558L;
}
