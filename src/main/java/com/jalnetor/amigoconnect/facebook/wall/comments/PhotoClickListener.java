/*
 * Handles a tap on a row's picture: photo posts open in the photo viewer, and any other type opens
 * the post's description as a URL.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments;

import android.view.View;

import com.jalnetor.amigoconnect.facebook.wall.e.PostActionMenu;
import com.jalnetor.amigoconnect.facebook.wall.model.PicturePost;
import com.jalnetor.yura.commons.web.WebUtils;

class PhotoClickListener implements View.OnClickListener {

	final CommentsAdapterBase adapter;

	PhotoClickListener(CommentsAdapterBase aAdapter) {
		adapter = aAdapter;
	}

	@Override
	public void onClick(View v) {
		// The tag is the PicturePost set in createItemView when the picture was made visible.
		PicturePost post = (PicturePost) v.getTag();
		if ("photo".equals(post.type)) {
			PostActionMenu.openPhotoView(adapter.activity, post);
		} else {
			WebUtils.openUrl(adapter.activity, post.description);
		}
	}

}
