/*
 * Looks up the picture, add button, name and status views of one friend row once, in the
 * constructor, and attaches the caller's onAdd listener to the add button. That listener receives
 * the clicked button, not the row.
 */
package com.jalnetor.amigoconnect.facebook.event.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

public class FriendViewHolder extends ViewHolder {
	public final ImageView facePicture;
	public final ImageView addButton;
	public final TextView userName;
	public final TextView statusText;

	public FriendViewHolder(View v, View.OnClickListener onAdd) {
		super(v);

		facePicture = (ImageView) findView(R.id.face_picture);
		addButton = (ImageView) findView(R.id.add);
		userName = (TextView) findView(R.id.user);
		statusText = (TextView) findView(R.id.status);

		addButton.setOnClickListener(onAdd);
	}
}
