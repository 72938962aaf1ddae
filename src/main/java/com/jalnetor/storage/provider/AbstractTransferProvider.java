/*
 * Pairs StorageProvider with FileTransferable, leaving every transfer method to subclasses.
 */
package com.jalnetor.storage.provider;

import com.jalnetor.storage.api.capability.FileTransferable;

public abstract class AbstractTransferProvider extends StorageProvider implements FileTransferable {
	public AbstractTransferProvider(String providerId) {
		super(providerId);
	}
}
