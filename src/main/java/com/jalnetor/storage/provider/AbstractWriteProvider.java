package com.jalnetor.storage.provider;

import com.jalnetor.storage.core.model.StorageFile;
import com.jalnetor.storage.core.model.StorageFolder;
import com.jalnetor.storage.error.StorageException;

/**
 * Creates and deletes a drive's entries.
 */
public abstract class AbstractWriteProvider extends StorageProvider {

	public AbstractWriteProvider(String providerId) {
		super(providerId);
	}

	/**
	 * The same drive's lister, which reads back a folder after writing into it.
	 */
	protected abstract AbstractStorageProvider createLister();

	public abstract StorageFolder createFolder(StorageFolder parentFolder, String folderName) throws StorageException;

	public abstract void delete(StorageFile file) throws StorageException;

	public abstract void deleteFolder(StorageFolder folder) throws StorageException;

	@Override
	public StorageFolder listContent(StorageFolder directory) throws StorageException {
		return createLister().listContent(directory);
	}
}
