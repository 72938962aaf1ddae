/*
 * Holds the owner name, document name, update date and picture views of one group doc row.
 * GroupDocsAdapter looks them up once and reuses them.
 */
package com.jalnetor.amigoconnect.facebook.group.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

public class GroupOwnerHolder extends ViewHolder {
	public final TextView ownerView;
	public final TextView nameView;
	public final TextView updatedView;
	public final ImageView facePicture;

	public GroupOwnerHolder(View aRoot) {
		super(aRoot);
		ownerView = (TextView) findView(R.id.owner);
		nameView = (TextView) findView(R.id.name);
		updatedView = (TextView) findView(R.id.updated);
		facePicture = (ImageView) findView(R.id.face_picture);
	}
}
