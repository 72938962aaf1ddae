/*
 * Holds the image and text views of one friends grid cell, looked up by id once when the holder is
 * built.
 */
package com.jalnetor.amigoconnect.facebook.user.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

public class FriendGridHolder extends ViewHolder {
	public final ImageView image;
	public final TextView text;

	public FriendGridHolder(View view) {
		super(view);
		this.image = (ImageView) findView(R.id.friends_grid_image);
		this.text = (TextView) findView(R.id.friends_grid_text);
	}
}
