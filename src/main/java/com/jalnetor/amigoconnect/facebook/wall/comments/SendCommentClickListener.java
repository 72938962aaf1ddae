/*
 * Sends the comment typed in the header. It ignores empty text, clears the field, appends a local
 * comment so it shows at once, and scrolls to the last row. It then runs a PostCommentTask whose
 * result comes back through the adapter.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments;

import android.view.View;

import com.jalnetor.amigoconnect.facebook.wall.commenttasks.PostCommentTask;
import com.jalnetor.amigoconnect.facebook.wall.model.Comment;
import com.jalnetor.amigoconnect.facebook.wall.e.PostUtils;
import com.jalnetor.yura.commons.text.StringUtils;

class SendCommentClickListener implements View.OnClickListener {
	final PostLikesAdapter adapter;

	SendCommentClickListener(PostLikesAdapter aAdapter) {
		adapter = aAdapter;
	}

	@Override
	public void onClick(View aV) {
		String commentText = PostUtils.readCommentText(adapter.header.edit);
		if (StringUtils.isEmpty(commentText))
			return;

		// The field is cleared before the task runs, so a second tap finds no text to resend.
		adapter.header.edit.setText(null);

		// Add element.
		Comment comment = PostUtils.newComment(commentText);
		adapter.post.comments.add(comment);
		adapter.notifyDataSetChanged();
		// Runs after notifyDataSetChanged so that getCount already includes the appended comment.
		adapter.listView.setSelection(adapter.getCount() - 1);

		PostCommentTask postCommentTask = new PostCommentTask(adapter.post, commentText, adapter);
		adapter.activity.runTask(postCommentTask);
	}
}
