package com.jalnetor.storage.api.capability;

import com.jalnetor.storage.core.dir.DirListing;
import com.jalnetor.storage.core.model.StorageFolder;
import com.jalnetor.storage.error.StorageException;

/**
 * Lists a drive's folders.
 */
public interface CloudProvider {

	DirListing listRoot() throws StorageException;

	/**
	 * Fills the folder's items and returns it; a null folder means the root.
	 */
	StorageFolder listContent(StorageFolder directory) throws StorageException;
}
