/*
 * Applies a finished task's result to a CommentsAdapterBase list; the adapter's onEvent queues it
 * through runWhenAlive.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments;

import com.jalnetor.amigoconnect.facebook.content.LikeableObject;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.wall.action.DeleteTask;
import com.jalnetor.amigoconnect.facebook.wall.commenttasks.FeedCommentTask;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;

class AddCommentRunnable implements Runnable {
	final CommentsAdapterBase adapter;
	private final Task task;

	AddCommentRunnable(CommentsAdapterBase aAdapter, Task aTask) {
		adapter = aAdapter;
		task = aTask;
	}

	@Override
	public void run() {
		// The activity sees every task first; the list changes only on success.
		adapter.activity.onEvent(task);
		if (task.isSuccess()) {
			// A delete removes its target. A feed comment goes through addItem, which drops rows
			// with empty ids and shows a toast when the loaded comment is null.
			if (task instanceof DeleteTask) {
				DeleteTask deleteTask = (DeleteTask) task;
				LikeableObject obj = deleteTask.getTarget();
				adapter.items.remove(obj);
			} else if (task instanceof FeedCommentTask) {
				FeedCommentTask commentTask = (FeedCommentTask) task;
				Post post = commentTask.getComment();
				adapter.addItem(post);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
