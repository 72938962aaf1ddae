/*
 * Opens the event-adding screen and passes it the event list held by the events screen's first
 * tab, so the new screen does not have to load it from the database.
 */
package com.jalnetor.amigoconnect.facebook.event.activities;

import android.view.View;

import com.jalnetor.amigoconnect.facebook.event.list.EventListFragment;
import com.jalnetor.amigoconnect.facebook.event.model.Event;

import java.util.List;

class AddEventClickListener implements View.OnClickListener {
	AddEventClickListener(EventsActivity activity) {
		this.activity = activity;
	}

	final EventsActivity	activity;

	@Override
	public void onClick(View v) {
		EventListFragment fragment = (EventListFragment) activity.getTab(0);
		List<Event> events = fragment.getEvents();

		EventAddActivity.start(activity, events);
	}
}
