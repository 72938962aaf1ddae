/*
 * StorageException subtype that adds no state; callers tell this failure apart only by its type,
 * and each constructor forwards to the superclass.
 */
package com.jalnetor.storage.error;

public class AuthException extends StorageException {
	private static final long serialVersionUID = 1L;

	public AuthException() {
		super();
	}

	public AuthException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public AuthException(String detailMessage) {
		super(detailMessage);
	}

	public AuthException(Throwable throwable) {
		super(throwable);
	}

}
