package com.jalnetor.yura.commons.views;

import android.view.View;

import com.jalnetor.activity.MyActivity;

/**
 * Base of the holders that look their views up in an activity's content view rather than in a
 * single row. The content must be set before the holder is created.
 */
public class ActivityHolder {
	private final MyActivity activity;

	public ActivityHolder(MyActivity activity) {
		this.activity = activity;
	}

	protected <T extends View> T findView(int id) {
		return activity.findViewById(id);
	}

	public MyActivity getActivity() {
		return activity;
	}
}
