/*
 * Album-list event whose owning user is set after construction through the public user field;
 * toString prints that user, which is null until it is assigned.
 */
package com.jalnetor.amigoconnect.facebook.photos.events;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;

import java.util.List;

public class UserAlbumListEvent extends AlbumListEvent {
	public FacebookUser user;

	public UserAlbumListEvent(List<Photo> aAlbums) {
		super(aAlbums);
	}

	@Override
	public String toString() {
		return String.format("%s. User: %s", super.toString(), user);
	}
}
