/*
 * Adds no fields or logic to StorageException; it exists so callers can catch this kind
 * separately, and its constructors forward unchanged.
 */
package com.jalnetor.storage.error;

public class ConfigException extends StorageException {
	private static final long serialVersionUID = 3776448084992770036L;

	public ConfigException() {
		super();
	}

	public ConfigException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ConfigException(String detailMessage) {
		super(detailMessage);
	}

	public ConfigException(Throwable throwable) {
		super(throwable);
	}

}
