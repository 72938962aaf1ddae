/*
 * Album-list event tagged with the id of the user the albums belong to; toString appends that id
 * to the base text.
 */
package com.jalnetor.amigoconnect.facebook.photos.events;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;

import java.util.List;

public class AlbumListForUserEvent extends AlbumListEvent {
	public final String userId;

	public AlbumListForUserEvent(List<Photo> aAlbums, String aUserId) {
		super(aAlbums);
		userId = aUserId;
	}

	@Override
	public String toString() {
		return String.format("%s. User: %s", super.toString(), userId);
	}
}
