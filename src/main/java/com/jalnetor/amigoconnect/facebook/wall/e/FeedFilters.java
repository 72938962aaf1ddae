/*
 * Decides which posts the current user's own wall shows. For another user's id the list is
 * returned unchanged; for the current user it is passed to CollectionUtils.filter with
 * FeedPostFilter, which applies isFeedPost to status-request posts.
 */
package com.jalnetor.amigoconnect.facebook.wall.e;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public class FeedFilters {
	public static List<Post> filterPosts(String friendId, List<Post> newPosts) {
		return AccountManager.instance.isCurrentUserId(friendId) ? CollectionUtils.filter(newPosts, new FeedPostFilter()) : newPosts;
	}
	
	static boolean isFeedPost(Post post) {
		boolean show = true;

		String type = post.type;
		// Posts of type "status" always show. Any other type shows only when the current user
		// posted it and it is a photo or video, so a friend's link is hidden.
		if (!"status".equals(type)) {
			FacebookUser fromUser = post.from;
			boolean fromMe = AccountManager.instance.isCurrentUser(fromUser);
			if (fromMe) {
				boolean allowedType = "photo".equals(type) || "video".equals(type);
				if (!allowedType)
					show = false;
			} else
				show = false;
		}

		return show;
	}
}
