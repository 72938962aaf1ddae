/*
 * Adds an optional row after the last event that asks for older events. The row is counted only
 * while the load-older setting equals 1, and each position is typed as either an event or that
 * trailing row.
 */
package com.jalnetor.amigoconnect.facebook.event.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.helpers.ImageLoader;
import com.jalnetor.yura.commons.util.IoUtils;

import java.util.List;

public class EventsWithLoadMoreAdapter extends EventsAdapter {

	public static final int TYPE_ITEM = 0;

	public static final int TYPE_LOAD_MORE = 1;

	public EventsWithLoadMoreAdapter(List<Event> aItems, ActivityWithProgress aActivity) {
		super(aItems, aActivity);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int aPosition) {
		// The trailing row's position equals the event count. With 5 events and the setting at 1,
		// getCount is 6, and position 5 is TYPE_LOAD_MORE while positions 0 to 4 are TYPE_ITEM.
		return getViewTypeCount() == 2 && aPosition == super.getCount() ? TYPE_LOAD_MORE : TYPE_ITEM;
	}

	// The "load older events" row is only added when the setting is 1.
	@Override
	public int getCount() {
		return (AccountManager.AppSettings.getLoadOlderState() == 1 ? 1 : 0) + super.getCount();
	}

	@Override
	public View getView(int aPosition, View aConvertView, ViewGroup aParent) {
		int _type = getItemViewType(aPosition);
		if (_type == TYPE_ITEM)
			return super.getView(aPosition, aConvertView, aParent);
		if (_type == TYPE_LOAD_MORE)
			return ImageLoader.createLoadMoreView(aConvertView, inflater, R.string.load_older_events);
		// Any other type is passed to IoUtils.fail.
		return (View) IoUtils.fail(_type);
	}
}
