/*
 * Holds the "no events" panel of an activity: the constructor finds the panel, attaches the given
 * listener to the add-event button and hides the panel, which stays hidden until
 * setNoEventsVisible(true) is called.
 */
package com.jalnetor.amigoconnect.facebook.event.ui2;

import android.view.View;
import android.view.ViewGroup;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.util.ViewUtils;
import com.jalnetor.yura.commons.views.ActivityHolder;

public class EmptyEventsView extends ActivityHolder {

	private final ViewGroup noEventsView;

	public EmptyEventsView(MyActivity activity, View.OnClickListener listenr) {
		super(activity);
		noEventsView = (ViewGroup) findView(R.id.no_events);
		findView(R.id.add_event).setOnClickListener(listenr);
		setNoEventsVisible(false);
	}

	public void setNoEventsVisible(boolean isVisible) {
		ViewUtils.setVisibleOrGone(noEventsView, isVisible);
		ViewUtils.setVisibleOrGone(noEventsView, isVisible);
	}
}
