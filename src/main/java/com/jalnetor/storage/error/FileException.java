/*
 * Subtype of StorageException with no extra state; all four constructors pass message and cause
 * straight to the superclass.
 */
package com.jalnetor.storage.error;

public class FileException extends StorageException {
	private static final long serialVersionUID = -6523796158939795186L;

	public FileException() {
		super();
	}

	public FileException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public FileException(String detailMessage) {
		super(detailMessage);
	}

	public FileException(Throwable throwable) {
		super(throwable);
	}

}
