/*
 * Holds a photo's comment count and whether commenting is allowed, with a readable toString.
 */
package com.jalnetor.amigoconnect.facebook.photos.model;

public class PhotoCommentInfo {

	public int commentCount;
	public boolean canComment;

	@Override
	public String toString() {
		return String.format("Count: %d. CanComment: %b",
				commentCount, canComment);
	}
}
