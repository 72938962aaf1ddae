/*
 * One-argument callback whose accept may throw any exception; AlbumFetcher passes it the growing
 * map of photos by album id.
 */
package com.jalnetor.amigoconnect.facebook.photos.callbacks;

public interface Callback<T> {
	void accept(T value) throws Exception;
}
