/*
 * View holder for one row of the users list. Its constructor looks up the title, face picture,
 * checkbox and checkbox layout views once, and exposes them as final fields so the row can be
 * reused without searching again.
 */
package com.jalnetor.amigoconnect.facebook.user.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

public class UserListViewHolder extends ViewHolder {

	public final TextView title;
	public final ImageView facePicture;
	public final ImageView checkbox;
	public final LinearLayout checkboxLayout;

	public UserListViewHolder(final View view) {
		super(view);

		title = (TextView) findView(R.id.users_list_title);
		facePicture = (ImageView) findView(R.id.face_picture);
		checkboxLayout = (LinearLayout) findView(R.id.users_list_checkbox_layout);
		checkbox = (ImageView) findView(R.id.users_list_checkbox);
	}

}
