/*
 * Opens the action menu for a comment when its row is long-pressed, and passes the adapter along
 * to receive the result.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetor.amigoconnect.facebook.wall.model.Comment;
import com.jalnetor.amigoconnect.facebook.wall.e.PostUtils;

class CommentItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final PostLikesAdapter adapter;

	CommentItemLongClickListener(PostLikesAdapter aAdapter) {
		adapter = aAdapter;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> aParent, View aView, int aPosition, long aId) {
		// The row position is used as the comment index, with no offset.
		Comment comment = adapter.post.comments.get(aPosition);
		PostUtils.openMenu(adapter.activity, comment, adapter);
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
