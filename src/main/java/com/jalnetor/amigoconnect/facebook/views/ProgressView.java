package com.jalnetor.amigoconnect.facebook.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;

/**
 * A detail panel inside an activity's layout: its title, picture and name views, looked up in the
 * activity when the panel is built.
 */
public class ProgressView {
	private final ActivityWithProgress activity;
	public final TextView titleView;
	public final ImageView pictureView;
	public final TextView nameView;

	public ProgressView(ActivityWithProgress activity) {
		this.activity = activity;
		titleView = (TextView) findView(R.id.title);
		pictureView = (ImageView) findView(R.id.face_picture);
		nameView = (TextView) findView(R.id.name);
	}

	protected View findView(int id) {
		return activity.findViewById(id);
	}

	public ActivityWithProgress getActivity() {
		return activity;
	}
}
