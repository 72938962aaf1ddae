/*
 * Opens the post action menu when a row of a CommentsAdapterBase list is long-pressed.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetor.amigoconnect.facebook.wall.e.PostUtils;
import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {

	final CommentsAdapterBase adapter;

	CommentLongClickListener(CommentsAdapterBase aAdapter) {
		adapter = aAdapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		DatedPost item = adapter.getItem(position);
		// Rows without an objectId get no menu. True is returned in every case, so the long press
		// is consumed even then.
		if (item != null && item.objectId != null)
			PostUtils.openMenu(adapter.activity, item, adapter);
		return true;
	}

}
