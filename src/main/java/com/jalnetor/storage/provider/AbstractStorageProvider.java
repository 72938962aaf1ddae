/*
 * Base for providers that list directories: it joins StorageProvider with CloudProvider and
 * defines root listing through list.
 */
package com.jalnetor.storage.provider;

import com.jalnetor.storage.api.capability.CloudProvider;
import com.jalnetor.storage.core.dir.DirListing;
import com.jalnetor.storage.error.StorageException;

public abstract class AbstractStorageProvider extends StorageProvider implements CloudProvider {
	public AbstractStorageProvider(String providerId) {
		super(providerId);
	}

	@Override
	public DirListing listRoot() throws StorageException {
		// Subclasses' list must treat a null argument as the root, since listRoot passes exactly
		// that.
		return list(null);
	}
}
