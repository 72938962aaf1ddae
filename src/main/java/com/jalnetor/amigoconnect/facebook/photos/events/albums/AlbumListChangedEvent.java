/*
 * Album-list event subtype in the albums subpackage that adds no state and forwards the list to
 * AlbumListEvent.
 */
package com.jalnetor.amigoconnect.facebook.photos.events.albums;

import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListEvent;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;

import java.util.List;

public class AlbumListChangedEvent extends AlbumListEvent {

	public AlbumListChangedEvent(List<Photo> aAlbums) {
		super(aAlbums);
	}
}
