/*
 * Posts a message to a user id's feed through GraphRequest, then loads the created post back as
 * the task's result, which AddCommentRunnable reads with getComment. Subclasses change only how
 * the message is posted, by overriding postToFeed.
 */
package com.jalnetor.amigoconnect.facebook.wall.commenttasks;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.wall.e.FeedLoader;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.text.StringUtils;

import org.json.JSONObject;

public class FeedCommentTask extends SafeTask {

	protected String userId;
	protected String text;

	public FeedCommentTask(String aUserId, String aText, EventReceiver aBase) {
		super(aBase);
		userId = aUserId;
		text = aText;
		// The callback serves as the activity only when it is an ActivityWithProgress; otherwise
		// parsePost gets null.
		if (callback instanceof ActivityWithProgress)
			activity = (ActivityWithProgress) callback;
	}

	private ActivityWithProgress activity;
	private Post comment;
	private GraphRequest api;

	@Override
	protected void execute() throws Exception {
		api = GraphRequest.getInstance();
		String id = postToFeed();
		// An empty id skips loading and leaves comment null.
		if (!StringUtils.isEmpty(id)) {
			Track.me("Dev", "New comment ID: %s", id);
			loadComment(id);
		}
	}

	protected String postToFeed() throws Exception {
		api.setParam("message", text);
		JSONObject result = api.fetchJsonWithMethod(String.format("%s/feed",
				userId, "comments"), "POST");
		return api.parseId(result, this);
	}

	private void loadComment(String commentId) throws Exception {
		JSONObject json = waitForComment(commentId);
		if (json != null)
			comment = FeedLoader.parsePost(json, activity);
	}

	private JSONObject waitForComment(String commentId) throws Exception {
		// Makes up to five tries with a 250 ms wait before each, so about 1.25 s at most, and a
		// reply of false counts as a miss. After the fifth miss it throws a NullPointerException,
		// which fails the task.
		for (int i = 1; i < 6; i++) {
			Thread.sleep(250);
			String result = api.get(commentId);
			if (!"false".equals(result))
				return new JSONObject(result);
			Track.me("Comments", "Get added post data. Try %d...", i);
		}
		throw null;
	}

	@Override
	public String toString() {
		return String.format("User: %s. Comment: %s. %s", userId, text,
				super.toString());
	}

	public Post getComment() {
		return comment;
	}

}
