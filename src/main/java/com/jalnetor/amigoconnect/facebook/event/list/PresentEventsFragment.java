/*
 * Present-events tab that adds an empty-state view. The view is shown when there are no events and
 * is re-checked after each handled result.
 */
package com.jalnetor.amigoconnect.facebook.event.list;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.event.ui2.EmptyEventsView;
import com.jalnetor.amigoconnect.facebook.event.activities.EventsActivity;
import com.jalnetor.amigoconnect.facebook.event.updates.EventList;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;
import com.jalnetor.yura.commons.util.CollectionUtils;

public class PresentEventsFragment extends EventListFragment {

	private EmptyEventsView adapter3;

	@Override
	protected void onFirstLoad() {
		EventsActivity _activity = (EventsActivity) getProgressActivity();
		if (_activity == null)
			return;
		// Created before the base load so that later handleResult calls can toggle it. Until it
		// exists, updateTabTitle returns early.
		adapter3 = new EmptyEventsView(_activity, _activity.addListener);
		super.onFirstLoad();
		if (hasNoEvents())
			adapter3.setNoEventsVisible(true);
	}

	@Override
	protected void handleResult(EventList aGroup) {
		super.handleResult(aGroup);
		updateTabTitle();
	}

	/**
	 * This private method is separate from the base class's private updateTabTitle, and it only
	 * toggles the empty-state view.
	 */
	private void updateTabTitle() {
		if (adapter3 == null)
			return;
		boolean _empty = CollectionUtils.areAllEmpty(getEvents());
		adapter3.setNoEventsVisible(_empty);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.events;
	}

	@Override
	protected EventTime getEventType() {
		return EventTime.Present;
	}
}
