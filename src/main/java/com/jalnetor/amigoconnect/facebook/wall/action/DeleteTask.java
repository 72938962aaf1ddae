/*
 * Background task that deletes a likeable object with a Graph API DELETE request on its object id.
 * If that request throws an ApiException, the error is tracked and DeleteCommentTask.deleteComment
 * is tried on the same id. If that returns true the task ends quietly; otherwise the original
 * exception is rethrown.
 */
package com.jalnetor.amigoconnect.facebook.wall.action;

import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.content.LikeableObject;
import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.amigoconnect.facebook.wall.web.DeleteCommentTask;
import com.jalnetor.commons.diagnostic.Track;

public class DeleteTask extends SafeTask {

	private LikeableObject target;

	public DeleteTask(final LikeableObject target, final EventReceiver eventReceiver) {
		super(eventReceiver);
		this.target = target;
	}

	@Override
	protected void execute() throws Exception {
		GraphRequest request = GraphRequest.getInstance();
		String result;
		try {
			result = request.request(target.objectId, "DELETE");
		} catch (ApiException e) {
			Track.it(e);
			DeleteCommentTask task = new DeleteCommentTask();
			if (task.deleteComment(target.objectId)) {
				return;
			}
			throw e;
		}
		// A null response skips checkResult, and the task ends without error.
		if (result == null) {
			return;
		}
		request.checkResult(result);
	}

	@Override
	public String toString() {
		return String.format("Obj: %s. %s", target, super.toString());
	}

	public LikeableObject getTarget() {
		return target;
	}

}
