/*
 * Runs the chosen post action when one of a row's action buttons is clicked.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments;

import android.view.View;
import android.view.ViewGroup;

import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;

import java.util.List;

class LikeClickListener implements View.OnClickListener {

	final CommentsAdapterBase adapter;

	LikeClickListener(CommentsAdapterBase aAdapter) {
		adapter = aAdapter;
	}

	@Override
	public void onClick(View v) {
		// The button's tag holds its action code and its parent's tag holds the post set by
		// bindSelection. If either is missing, nothing runs.
		Integer code = (Integer) v.getTag();
		if (code == null)
			return;
		ViewGroup parent = (ViewGroup) v.getParent();
		DatedPost post = (DatedPost) parent.getTag();
		if (post == null)
			return;
		adapter.selection.setTarget(post);
		adapter.selection.getLabels();
		List<Integer> lc = adapter.selection.getActionCodes();
		// The code becomes its position in the menu's action list; a code the menu does not offer
		// gives -1.
		Integer item = lc.indexOf(code);
		adapter.selection.runAction(item, adapter.activity, adapter);
	}

}
