/*
 * Abstract base for posts, holding the comment count, the comment list and the like summary.
 */
package com.jalnetor.amigoconnect.facebook.wall.model;

import com.jalnetor.amigoconnect.facebook.content.LikeableObject;

import java.util.List;

public abstract class PostBase extends LikeableObject {

	public int commentCount;
	public List<Comment> comments;
	public Likes likes;

	/**
	 * Despite the parameter names, from is stored as type and message as name.
	 */
	public PostBase(final String id, final String from, final String message) {
		objectId = id;
		type = from;
		name = message;
	}

	public PostBase() {
	}

	@Override
	public String toString() {
		return String.format("Comments: %d. %s. %s", commentCount, likes, super.toString());
	}
}
