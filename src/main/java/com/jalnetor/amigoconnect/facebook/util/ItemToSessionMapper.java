package com.jalnetor.amigoconnect.facebook.util;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.elmelia.Converter;

/**
 * Returns the user's image field as stored, with no lookup.
 */
class ItemToSessionMapper implements Converter<FacebookUser, ImageSource> {
	@Override
	public ImageSource convert(FacebookUser from) {
		return from.image;
	}
}
