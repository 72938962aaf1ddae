/*
 * Handles taps on like controls in the post detail list. The header's action view likes the post
 * itself, and any other view likes the comment whose index is in its tag; the LikeTask reports
 * back to the adapter.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments;

import android.view.View;

import com.jalnetor.amigoconnect.facebook.content.LikeableObject;
import com.jalnetor.amigoconnect.facebook.wall.action.LikeTask;
import com.jalnetor.yura.commons.util.ViewUtils;

class ActionClickListener implements View.OnClickListener {
	final PostLikesAdapter adapter;

	ActionClickListener(PostLikesAdapter aAdapter) {
		adapter = aAdapter;
	}

	@Override
	public void onClick(View aV) {
		LikeableObject relatedObject;
		if (aV == adapter.header.action) {
			relatedObject = adapter.post;
		} else {
			// Comment rows carry their position as an int tag, which indexes post.comments
			// directly.
			int commentPosition = ViewUtils.getTagInt(aV);
			relatedObject = adapter.post.comments.get(commentPosition);
		}
		LikeTask likeTask = new LikeTask(relatedObject, adapter);
		adapter.activity.runTask(likeTask);
	}
}
