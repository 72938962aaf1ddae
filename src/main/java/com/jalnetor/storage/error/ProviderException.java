/*
 * Stateless StorageException subtype; callers distinguish it by type alone, and its four
 * constructors forward message and cause to the superclass.
 */
package com.jalnetor.storage.error;

public class ProviderException extends StorageException {
	private static final long serialVersionUID = 4040671158276451153L;

	public ProviderException() {
		super();
	}

	public ProviderException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ProviderException(String detailMessage) {
		super(detailMessage);
	}

	public ProviderException(Throwable throwable) {
		super(throwable);
	}
}
