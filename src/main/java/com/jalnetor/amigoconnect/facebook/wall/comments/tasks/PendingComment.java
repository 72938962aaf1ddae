/*
 * Task that holds a Post for its receiver and adds no work of its own; toString puts the post in
 * front of the base task's text.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments.tasks;

import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;

public class PendingComment extends Task {
	public Post post;

	public PendingComment(Post aPost, EventReceiver receiver) {
		super(receiver);
		post = aPost;
	}

	@Override
	public String toString() {
		return String.format("Post: %s. %s", post, super.toString());
	}
}
