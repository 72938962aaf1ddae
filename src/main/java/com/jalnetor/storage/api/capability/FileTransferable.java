package com.jalnetor.storage.api.capability;

import com.jalnetor.storage.core.model.StorageFile;
import com.jalnetor.storage.error.StorageException;

import java.io.InputStream;

/**
 * Reads a drive's files.
 */
public interface FileTransferable {

	InputStream openStream(StorageFile source) throws StorageException;
}
