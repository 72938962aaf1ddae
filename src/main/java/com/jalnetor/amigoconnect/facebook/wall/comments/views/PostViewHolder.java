/*
 * Caches the views of a post row so an adapter can bind data without repeated lookups. The four
 * action buttons are tagged with action ids: 0 like, 1 comment, 2 details and 3 remove.
 * setButtonEnabled maps the same ids back to a button to show or hide it.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.util.IoUtils;
import com.jalnetor.yura.commons.util.ViewUtils;
import com.jalnetor.yura.commons.views.ViewHolder;

public class PostViewHolder extends ViewHolder {
	public final ImageView facePicture, commentsImage, likesImage, wallPicture;
	public final TextView dateText, nameText, fromText;
	public final TextView commentsText, likesText;
	public final ViewGroup actionsLayout;
	public final Button likeButton, commentButton, removeButton, detailsButton;

	public PostViewHolder(View view) {
		super(view);
		facePicture = findView(R.id.face_picture);
		wallPicture = findView(R.id.wall_item_picture);
		commentsImage = findView(R.id.cmnt_comments_image);
		likesImage = findView(R.id.cmnt_likes_image);
		dateText = findView(R.id.cmnt_date);
		nameText = findView(R.id.wall_item_name);
		fromText = findView(R.id.wall_item_from);
		commentsText = findView(R.id.cmnt_comments);
		likesText = findView(R.id.cmnt_likes);
		actionsLayout = findView(R.id.post_actions_layout);
		// The tag is the post action id.
		likeButton = findTaggedView(R.id.post_like, 0);
		commentButton = findTaggedView(R.id.post_comment, 1);
		// Remove is tagged 3 and details 2, which matches the switch in getButton rather than the
		// order of the fields.
		removeButton = findTaggedView(R.id.post_remove, 3);
		detailsButton = findTaggedView(R.id.post_details, 2);
	}

	/**
	 * Enabling here means visible or gone, and a gone button takes no space in the row layout.
	 */
	public void setButtonEnabled(int postActionId, boolean isVisible) {
		Button button = getButton(postActionId);
		ViewUtils.setVisibleOrGone(button, isVisible);
	}

	private Button getButton(int postActionId) {
		switch (postActionId) {
			case 0:
				return likeButton;
			case 1:
				return commentButton;
			case 2:
				return detailsButton;
			case 3:
				return removeButton;
		}
		// Any id outside 0 to 3 is passed to IoUtils.fail before the null return.
		IoUtils.fail(postActionId);
		return null;
	}
}
