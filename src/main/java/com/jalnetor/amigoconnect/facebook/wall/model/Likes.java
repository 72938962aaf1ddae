/*
 * Like summary holding the liking users and a mutable count, which LikeTask moves by one after
 * each successful toggle.
 */
package com.jalnetor.amigoconnect.facebook.wall.model;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;

import java.util.List;

public class Likes {

	public int count;
	public List<FacebookUser> users;

	public Likes(final int count) {
		this.count = count;
	}

	@Override
	public String toString() {
		return String.format("Likes: %s", count);
	}

}
