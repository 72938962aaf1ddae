/*
 * Batch of events that adds nothing to EventList beyond its separate type.
 */
package com.jalnetor.amigoconnect.facebook.event.updates;

import com.jalnetor.amigoconnect.facebook.event.model.Event;

import java.util.List;

public class EventBatch extends EventList {

	public EventBatch(List<Event> aListOfEvents) {
		super(aListOfEvents);
	}
}
