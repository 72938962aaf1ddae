/*
 * Adds a comment to an existing post by sending the text to the post's comments path. It then
 * fetches the new comment by its id and parses it into the Comment that getComment returns.
 */
package com.jalnetor.amigoconnect.facebook.wall.commenttasks;

import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.wall.e.PostParser;
import com.jalnetor.amigoconnect.facebook.wall.model.Comment;
import com.jalnetor.amigoconnect.facebook.wall.model.PostBase;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.text.StringUtils;

import org.json.JSONObject;

public class PostCommentTask extends SafeTask {

	public PostCommentTask(PostBase aPost, String aText, EventReceiver aBase) {
		super(aBase);
		post = aPost;
		text = aText;
	}

	private PostBase post;
	private String text;
	private Comment comment;
	private GraphRequest api;

	@Override
	protected void execute() throws Exception {
		api = GraphRequest.getInstance();
		api.setParam("message", text);
		// The path is the post's objectId followed by /comments, sent as POST with the message
		// parameter set just before.
		JSONObject result = api.fetchJsonWithMethod(String.format("%s/%s",
				post.objectId, "comments"), "POST");
		String newId = api.parseId(result, this);
		// An empty id leaves comment null. Unlike FeedCommentTask there is no retry: the comment
		// is read in a single request.
		if (!StringUtils.isEmpty(newId)) {
			Track.me("Dev", "New comment ID: %s", newId);
			loadComment(newId);
		}
	}

	private void loadComment(String commentId) throws Exception {
		JSONObject jsonComment = api.getJson(commentId);
		comment = new PostParser().parseComment(jsonComment);
	}

	public Comment getComment() {
		return comment;
	}

	@Override
	public String toString() {
		return String.format("Post: %s. Comment: %s. %s", post, text,
				super.toString());
	}

}
