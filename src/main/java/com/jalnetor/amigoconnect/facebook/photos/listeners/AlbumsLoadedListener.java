/*
 * Callback through which AlbumListFragment reports a newly received album list to its one
 * registered listener.
 */
package com.jalnetor.amigoconnect.facebook.photos.listeners;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;

import java.util.List;

public interface AlbumsLoadedListener {
	public void onAlbumsLoaded(List<Photo> aAlbums);
}
