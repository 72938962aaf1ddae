/*
 * Background task that fetches up to 50 comments of a post from the Graph path
 * '<objectId>/comments' and replaces post.comments with the parsed list. execute builds the path,
 * requests JSON through the shared GraphRequest instance, parses the reply, and then clears the
 * repository caches. The receiver goes to SafeTask.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments.tasks;

import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoComment;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.wall.model.PostBase;
import com.jalnetor.amigoconnect.facebook.wall.e.PostParser;

import org.json.JSONObject;

public class CommentLoader extends SafeTask {
	protected PostBase post;
	protected PostParser parser = new PostParser();

	public CommentLoader(PostBase aPost, EventReceiver receiver) {
		super(receiver);
		post = aPost;
	}

	@Override
	protected void execute() throws Exception {
		String url = buildCommentsUrl();

		GraphRequest request = GraphRequest.getInstance();
		// Only one request is made, so a post with more than 50 comments gets just the first page.
		request.setParam("limit", "50");

		JSONObject rez = request.fetchJson(url);

		// Both branches call the same parser method with the same arguments, so the result is the
		// same whether or not the post is a PhotoComment.
		if (post instanceof PhotoComment) {
			parseComments(rez);
		} else {
			parseCommentsSingle(rez);
		}

		// Reached only when fetching and parsing did not throw.
		BaseRepository.clearCaches();
	}

	// Только для комментариев к фото.
	private void parseComments(JSONObject rez) throws Exception {
		post.comments = parser.parseComments(rez, post);
	}

	private void parseCommentsSingle(JSONObject aO) throws Exception {
		post.comments = parser.parseComments(aO, post);
	}

	private String buildCommentsUrl() {
		// Example: objectId 123 gives the relative path '123/comments'.
		return String.format("%s/%s", post.objectId, "comments");
	}

	@Override
	public String toString() {
		return String.format("Obj: %s. %s", post, super.toString());
	}
}
