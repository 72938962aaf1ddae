/*
 * Album-list event subtype with no extra state; AlbumListFragment reacts to it by re-filtering its
 * current albums.
 */
package com.jalnetor.amigoconnect.facebook.photos.events;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;

import java.util.List;

public class AlbumListUpdatedEvent extends AlbumListEvent {

	public AlbumListUpdatedEvent(List<Photo> aAlbums) {
		super(aAlbums);
	}
}
