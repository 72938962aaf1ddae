/*
 * A likeable object with a like count and whether liking is allowed; toString also prints the
 * liked flag inherited from LikeableObject.
 */
package com.jalnetor.amigoconnect.facebook.photos.model;

import com.jalnetor.amigoconnect.facebook.content.LikeableObject;

public class PhotoLikeInfo extends LikeableObject {

	public int likeCount;
	public boolean canLike;

	@Override
	public String toString() {
		return String.format("Count: %d. CanLike: %b. UserLikes: %b",
				likeCount, canLike, liked);
	}
}
