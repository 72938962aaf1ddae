/*
 * Kinds of provider work, passed to ProviderFactory.createProvider to choose a provider.
 */
package com.jalnetor.storage.provider;

public enum OperationType {
	DIR,

	UPLOAD,

	IODELCREATE,

	DOWNLOAD,

	LOGIN

}
