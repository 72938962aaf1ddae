/*
 * Bridges AlbumListFragment's album notifications to AlbumPhotosFragment, rebuilding its photo
 * grid from each album list it is given.
 */
package com.jalnetor.amigoconnect.facebook.photos.fragments;

import com.jalnetor.amigoconnect.facebook.photos.listeners.AlbumsLoadedListener;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;

import java.util.List;

class AlbumsLoadedAdapterListener implements AlbumsLoadedListener {
	final AlbumPhotosFragment fragment;

	AlbumsLoadedAdapterListener(AlbumPhotosFragment aFragment) {
		fragment = aFragment;
	}

	@Override
	public void onAlbumsLoaded(List<Photo> aAlbums) {
		fragment.showAlbumPhotos(aAlbums);
	}
}
