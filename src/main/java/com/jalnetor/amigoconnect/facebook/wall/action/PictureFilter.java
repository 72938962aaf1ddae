/*
 * Filter that matches a post only when its type2 field equals PostType.TYPE_PICTURE.
 */
package com.jalnetor.amigoconnect.facebook.wall.action;

import com.jalnetor.amigoconnect.facebook.wall.model.Post;
import com.jalnetor.amigoconnect.facebook.wall.model.PostType;
import com.jalnetor.yura.commons.callbacks.Filter;

class PictureFilter implements Filter<Post> {

	final CommentsLoader owner;

	PictureFilter(CommentsLoader owner) {
		this.owner = owner;
	}

	@Override
	public boolean matches(final Post value) {
		// type2 is a plain int, so any other value, including TYPE_STATUS, does not match.
		boolean isPicture = value.type2 == PostType.TYPE_PICTURE;
		return isPicture;
	}

}
