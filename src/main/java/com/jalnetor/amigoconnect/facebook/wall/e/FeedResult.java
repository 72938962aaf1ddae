/*
 * Holds the lists returned by FeedLoader.loadFeed. homeItems stays null unless the page belongs to
 * the current user.
 */
package com.jalnetor.amigoconnect.facebook.wall.e;

import com.jalnetor.amigoconnect.facebook.wall.model.Post;

import java.util.List;

public class FeedResult {
	public List<Post> feedItems, homeItems;
}
