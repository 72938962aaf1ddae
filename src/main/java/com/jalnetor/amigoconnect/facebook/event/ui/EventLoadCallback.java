/*
 * Each event handed to onItemLoaded is wrapped in a ReadEvent and posted, so that update reaches
 * whatever listens for it.
 */
package com.jalnetor.amigoconnect.facebook.event.ui;

import com.jalnetor.amigoconnect.facebook.event.updates.ReadEvent;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.tabs.callbacks.ItemCallback;

class EventLoadCallback implements ItemCallback<Event> {
	final EventTabFragment owner;

	EventLoadCallback(EventTabFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemLoaded(Event event) {
		new ReadEvent(event).post();
	}
}
