/*
 * Base for upload providers, adding a helper that logs the uploaded and total counts and forwards
 * them to an optional listener.
 */
package com.jalnetor.storage.provider;

import com.jalnetor.storage.api.ProgressListener;
import com.jalnetor.storage.api.capability.UploadCapable;

public abstract class AbstractUploadProvider extends StorageProvider implements UploadCapable {
	public AbstractUploadProvider(String providerId) {
		super(providerId);
	}

	public void updateProgress(ProgressListener progress, long uploaded, long total) {
		// With a null listener the call does nothing, and nothing is logged.
		if (progress == null)
			return;
		log("Uploaded: %d / %d", uploaded, total);
		progress.onProgress(uploaded, total);
	}
}
