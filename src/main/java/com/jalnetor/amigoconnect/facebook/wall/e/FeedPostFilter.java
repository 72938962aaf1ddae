/*
 * Matches only posts that FeedLoader.parsePosts stamped with TYPE_STATUS and that
 * FeedFilters.isFeedPost accepts, so posts from the home request never match.
 */
package com.jalnetor.amigoconnect.facebook.wall.e;

import com.jalnetor.amigoconnect.facebook.wall.model.Post;
import com.jalnetor.amigoconnect.facebook.wall.model.PostType;
import com.jalnetor.yura.commons.callbacks.Filter;

class FeedPostFilter implements Filter<Post> {
	@Override
	public boolean matches(Post post) {
		if (post.type2 != PostType.TYPE_STATUS)
			return false;
		return FeedFilters.isFeedPost(post);
	}
}
