/*
 * Adds nothing to StorageException but its type, which lets callers catch it separately; each
 * constructor forwards unchanged to the parent.
 */
package com.jalnetor.storage.error;

public class QuotaException extends StorageException {
	private static final long serialVersionUID = -1603281749944238213L;

	public QuotaException() {
		super();
	}

	public QuotaException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public QuotaException(String detailMessage) {
		super(detailMessage);
	}

	public QuotaException(Throwable throwable) {
		super(throwable);
	}

}
