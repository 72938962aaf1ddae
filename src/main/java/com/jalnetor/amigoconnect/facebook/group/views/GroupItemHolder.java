/*
 * Holds the views of one row in the groups list, looked up once in the constructor so that
 * GroupListAdapter can fill a reused row without searching for them again.
 */
package com.jalnetor.amigoconnect.facebook.group.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

public class GroupItemHolder extends ViewHolder {
	public final ImageView facePicture;
	public final TextView ownerView;
	public final TextView nameView;
	public final TextView dateView;
	public final TextView descView;

	public GroupItemHolder(View aRoot) {
		super(aRoot);
		facePicture = (ImageView) findView(R.id.face_picture);
		ownerView = (TextView) findView(R.id.group_item_owner);
		nameView = (TextView) findView(R.id.group_item_name);
		dateView = (TextView) findView(R.id.group_item_date);
		// GroupListAdapter fills this view with the group's search key and hides it when that key
		// is empty.
		descView = (TextView) findView(R.id.group_item_desc);
	}
}
