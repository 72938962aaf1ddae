/*
 * Post subtype carrying an image attachment; toString puts a picture tag in front of the post's
 * text.
 */
package com.jalnetor.amigoconnect.facebook.wall.model;

import com.jalnetor.amigoconnect.facebook.user.ImageSource;

public class PicturePost extends Post {

	public ImageSource attachment;

	public PicturePost(final String id, final String from, final String message) {
		super(id, from, message);
	}

	public PicturePost() {
	}

	@Override
	public String toString() {
		return String.format("[Picture] %s", super.toString());
	}

}
