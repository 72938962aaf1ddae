/*
 * Filter that keeps albums whose owner is the given FacebookUser and adds each kept album to a
 * caller-supplied list, which is how fetchPhotoIds collects one owner's albums.
 */
package com.jalnetor.amigoconnect.facebook.photos.callbacks;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.yura.commons.callbacks.Filter;

import java.util.List;

class AlbumOwnerFilter implements Filter<Photo> {

	private final FacebookUser owner;
	private final List matches;

	AlbumOwnerFilter(FacebookUser owner, List matches) {
		this.owner = owner;
		this.matches = matches;
	}

	@Override
	public boolean matches(Photo album) {
		// Compares by reference with ==, so an equal but separate FacebookUser object counts as a
		// different owner.
		boolean isOwner = album.owner == this.owner;
		if (isOwner) {
			this.matches.add(album);
		}
		return isOwner;
	}
}
