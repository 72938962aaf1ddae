/*
 * A ListEntry of Photo created for a FacebookUser; it adds nothing beyond passing the user to the
 * ListEntry constructor.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.items;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.user.lists.entries.ListEntry;

public class AlbumHolder extends ListEntry<Photo> {

	public AlbumHolder(FacebookUser user) {
		super( user );
	}

}
