/*
 * Album-list event subtype with no extra state, so listeners can tell it apart from its siblings
 * only by its class.
 */
package com.jalnetor.amigoconnect.facebook.photos.events;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;

import java.util.List;

public class AlbumListLoadedEvent extends AlbumListEvent {

	public AlbumListLoadedEvent(List<Photo> aAlbums) {
		super(aAlbums);
	}
}
