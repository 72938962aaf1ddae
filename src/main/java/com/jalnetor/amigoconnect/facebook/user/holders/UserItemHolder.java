/*
 * A ProgressView for an activity that also exposes the user group RelativeLayout and the user name
 * LinearLayout. ProfileDetailsBuilder fills these with profile details below the name group.
 */
package com.jalnetor.amigoconnect.facebook.user.holders;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.views.ProgressView;

public class UserItemHolder extends ProgressView {
	public final RelativeLayout userGroup;
	public final LinearLayout userNameGroup;

	public UserItemHolder(ActivityWithProgress activity) {
		super(activity);
		this.userGroup = (RelativeLayout) findView(R.id.user_group);
		this.userNameGroup = (LinearLayout) findView(R.id.user_name_group);
	}
}
