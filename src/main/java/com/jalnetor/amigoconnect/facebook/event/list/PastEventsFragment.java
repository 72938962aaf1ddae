/*
 * Past-events tab using the list_view layout and EventTime.Past, so it gets the adapter with the
 * load-older row.
 */
package com.jalnetor.amigoconnect.facebook.event.list;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;

public class PastEventsFragment extends EventListFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.list_view;
	}

	@Override
	protected EventTime getEventType() {
		return EventTime.Past;
	}
}
