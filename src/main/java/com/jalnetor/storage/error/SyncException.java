/*
 * Subtype of StorageException that holds no extra state; its constructors forward message and
 * cause directly to the superclass.
 */
package com.jalnetor.storage.error;

public class SyncException extends StorageException {
	private static final long serialVersionUID = -1603281749944238213L;

	public SyncException() {
		super();
	}

	public SyncException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public SyncException(String detailMessage) {
		super(detailMessage);
	}

	public SyncException(Throwable throwable) {
		super(throwable);
	}

}
