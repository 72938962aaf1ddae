/*
 * Base event that carries a list of Photo objects treated as albums and passes the list unchanged
 * to ItemsEvent.
 */
package com.jalnetor.amigoconnect.facebook.photos.events;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.sync.event.ItemsEvent;

import java.util.List;

public class AlbumListEvent extends ItemsEvent<Photo> {
	public AlbumListEvent(List<Photo> aAlbums) {
		super(aAlbums);
	}
}
