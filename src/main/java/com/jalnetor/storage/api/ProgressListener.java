package com.jalnetor.storage.api;

/**
 * Hears how much of a transfer is done.
 */
public interface ProgressListener {

	void onProgress(long done, long total);
}
