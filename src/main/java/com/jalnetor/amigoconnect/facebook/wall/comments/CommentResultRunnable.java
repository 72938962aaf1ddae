/*
 * Applies a finished task's result to the post detail adapter. After the activity is notified, a
 * comment load makes the data visible, a delete removes its target from post.comments and lowers
 * commentCount, and a comment send adds its comment. Each path past the early return ends by
 * refreshing the header.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments;

import com.jalnetor.amigoconnect.facebook.content.LikeableObject;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.wall.action.DeleteTask;
import com.jalnetor.amigoconnect.facebook.wall.commenttasks.PostCommentTask;
import com.jalnetor.amigoconnect.facebook.wall.comments.tasks.CommentLoader;
import com.jalnetor.amigoconnect.facebook.wall.model.Comment;

class CommentResultRunnable implements Runnable {
	final PostLikesAdapter adapter;
	private final Task comment;

	CommentResultRunnable(PostLikesAdapter aAdapter, Task aComment) {
		adapter = aAdapter;
		comment = aComment;
	}

	@Override
	public void run() {
		// The activity hears about every finished task, failed or not; only successful tasks
		// change the list, and a failed comment send, which drops its placeholder.
		adapter.activity.onEvent(comment);
		if (!comment.isSuccess() && !(comment instanceof PostCommentTask))
			return;

		if (comment instanceof CommentLoader) {
			adapter.activity.setDataVisible(true);
		} else if (comment instanceof DeleteTask) {
			LikeableObject obj = ((DeleteTask) comment).getTarget();
			// commentCount drops only when the object was actually in the list, so a repeated
			// delete result is not counted twice.
			if (adapter.post.comments.remove(obj))
				adapter.post.commentCount--;
		} else if (comment instanceof PostCommentTask) {
			// The local variable shadows the field, so this.comment is needed to reach the task.
			Comment comment = ((PostCommentTask) this.comment).getComment();
			adapter.addItem(comment);
		}
		adapter.updateHeader();
	}
}
