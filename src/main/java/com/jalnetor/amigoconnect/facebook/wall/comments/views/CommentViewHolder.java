/*
 * View holder for a wall list row. It adds the message, caption and description text views to the
 * views PostViewHolder already finds, and looks each one up once in the constructor.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments.views;

import android.view.View;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;

public class CommentViewHolder extends PostViewHolder {
	public final TextView messageText;
	public final TextView captionText;
	public final TextView descriptionText;

	public CommentViewHolder(View view) {
		super(view);
		messageText = findView(R.id.wall_list_message);
		captionText = findView(R.id.wall_list_caption);
		descriptionText = findView(R.id.wall_list_description);
	}
}
