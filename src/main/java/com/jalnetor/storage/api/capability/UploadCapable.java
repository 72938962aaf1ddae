package com.jalnetor.storage.api.capability;

import com.jalnetor.commons.progress.ProgressTracker;
import com.jalnetor.storage.api.ProgressListener;
import com.jalnetor.storage.core.model.StorageFile;
import com.jalnetor.storage.core.model.StorageFolder;
import com.jalnetor.storage.error.StorageException;

import java.io.File;

/**
 * Writes local files into a drive's folders.
 */
public interface UploadCapable {

	/**
	 * Stores file under fileName (its own name when null) in directory and returns the new entry.
	 */
	StorageFile upload(File file, String fileName, StorageFolder directory, ProgressListener progressListener,
			ProgressTracker pathProgress) throws StorageException;
}
