/*
 * Matches a Photo when its owner's objectId equals the id given at construction; applyOrdering
 * uses it to collect one owner's albums.
 */
package com.jalnetor.amigoconnect.facebook.photos.albums;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.yura.commons.callbacks.Filter;

class OwnerFilter implements Filter<Photo> {

	private final String ownerId;

	OwnerFilter(String ownerId) {
		this.ownerId = ownerId;
	}

	@Override
	public boolean matches(Photo p) {
		return p.owner.objectId.equals(ownerId);
	}

}
