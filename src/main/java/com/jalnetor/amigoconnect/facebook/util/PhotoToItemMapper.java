/*
 * Converter from an album to the FacebookUser held in its owner field; from must not be null.
 */
package com.jalnetor.amigoconnect.facebook.util;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.photos.model.items.AlbumInfo;
import com.elmelia.Converter;

class PhotoToItemMapper implements Converter<AlbumInfo, FacebookUser> {
	@Override
	public FacebookUser convert(AlbumInfo from) {
		return from.owner;
	}
}
