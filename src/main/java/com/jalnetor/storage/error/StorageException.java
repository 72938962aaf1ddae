/*
 * Abstract checked base of the shown storage error types, letting callers catch them all as one;
 * it is thrown only through a subclass.
 */
package com.jalnetor.storage.error;

public abstract class StorageException extends Exception {
	private static final long serialVersionUID = -8405531632261025207L;

	public StorageException() {
		super();
	}

	public StorageException(String detailMessage) {
		super(detailMessage);
	}

	public StorageException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public StorageException(Throwable throwable) {
		super(throwable);
	}

}
