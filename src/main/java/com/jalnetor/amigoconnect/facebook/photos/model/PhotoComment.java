/*
 * A dated post that also carries the PhotoUpdate it comments on.
 */
package com.jalnetor.amigoconnect.facebook.photos.model;

import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;

public class PhotoComment extends DatedPost {

	public PhotoUpdate photo;
}
