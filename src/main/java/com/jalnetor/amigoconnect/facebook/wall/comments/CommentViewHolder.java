/*
 * Holds the header views of a PostLikesAdapter; that adapter fills the view fields after
 * construction, and text and action stay null when the layout lacks them.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {

	public CommentViewHolder(PostLikesAdapter aOwner) {
		owner = aOwner;
	}

	final PostLikesAdapter owner;
	public ImageView icon;
	public TextView text;
	public TextView action;
	public EditText edit;

}
