/*
 * Sends typed text from a CommentsAdapterBase screen: a local row appears at once, and a comment
 * task posts the text to the author's id with the adapter as receiver.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments;

import android.view.View;
import android.widget.EditText;

import com.jalnetor.amigoconnect.facebook.wall.commenttasks.FeedCommentTask;
import com.jalnetor.amigoconnect.facebook.wall.commenttasks.PageCommentTask;
import com.jalnetor.amigoconnect.facebook.wall.e.PostUtils;
import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;
import com.jalnetor.yura.commons.text.StringUtils;

class SendClickListener implements View.OnClickListener {
	final CommentsAdapterBase adapter;

	SendClickListener(CommentsAdapterBase aAdapter) {
		adapter = aAdapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		// The EditText is the click tag set in setupSendButton; empty text sends nothing.
		String text = PostUtils.readCommentText((EditText) v.getTag());
		if (StringUtils.isEmpty(text))
			return;
		Class<DatedPost> type = adapter.getItemClass();
		DatedPost comment = PostUtils.createPost(text, type);
		// The local row is appended and scrolled into view. addItem later drops rows with empty
		// ids before adding the loaded entry.
		adapter.items.add(comment);
		adapter.notifyDataSetChanged();
		adapter.listView.setSelection(adapter.itemCount() - 1);
		// post
		FeedCommentTask task;
		// Post lists use PageCommentTask, which picks between page feed and wall share; any other
		// item class uses FeedCommentTask.
		if (type.equals(Post.class)) {
			task = new PageCommentTask(adapter.getAuthorId(), text, adapter);
		} else {
			task = new FeedCommentTask(adapter.getAuthorId(), text, adapter);
		}
		adapter.activity.runTask(task);
	}
}
