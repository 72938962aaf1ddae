/*
 * Posts to the feed only when AccountManager reports the id as a page, and otherwise shares the
 * text to that wall; the returned id then goes through the inherited loading.
 */
package com.jalnetor.amigoconnect.facebook.wall.commenttasks;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.wall.web.ShareToWallTask;

public class PageCommentTask extends FeedCommentTask {

	public PageCommentTask(String aUserId, String aText, EventReceiver aBase) {
		super(aUserId, aText, aBase);
	}

	@Override
	protected String postToFeed() throws Exception {
		return AccountManager.instance.isPage(userId) ? super.postToFeed() : new ShareToWallTask()
				.shareToWall(userId, text);
	}

}
