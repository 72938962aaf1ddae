/*
 * Carries no data beyond StorageException; catching this type separates its failures, and every
 * constructor only forwards to the parent.
 */
package com.jalnetor.storage.error;

public class NetworkException extends StorageException {
	private static final long serialVersionUID = -9162285303806893624L;

	public NetworkException() {
		super();
	}

	public NetworkException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public NetworkException(String detailMessage) {
		super(detailMessage);
	}

	public NetworkException(Throwable throwable) {
		super(throwable);
	}

}
