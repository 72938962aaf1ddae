package com.jalnetor.storage.provider;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.storage.core.dir.DirListing;
import com.jalnetor.storage.core.model.StorageFolder;
import com.jalnetor.storage.error.ProviderException;
import com.jalnetor.storage.error.StorageException;

/**
 * Does one kind of operation on a drive (see OperationType); the capability interfaces it
 * implements tell which.
 */
public abstract class StorageProvider {

	protected final String providerId;

	public StorageProvider(String providerId) {
		this.providerId = providerId;
	}

	/**
	 * Fills the folder's items and returns it; a null folder means the root. Only providers that
	 * list override it.
	 */
	public StorageFolder listContent(StorageFolder directory) throws StorageException {
		throw new ProviderException(providerId + " " + getClass().getSimpleName() + " does not list folders");
	}

	public DirListing list(StorageFolder directory) throws StorageException {
		return new DirListing(listContent(directory));
	}

	/**
	 * Logs under the provider's id as the tag.
	 */
	protected void log(String format, Object... args) {
		Track.me(providerId, format, args);
	}
}
