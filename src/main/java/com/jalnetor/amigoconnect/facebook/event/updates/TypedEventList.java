/*
 * EventList tagged with the EventTime it was loaded for, so listeners can tell past and present
 * event lists apart.
 */
package com.jalnetor.amigoconnect.facebook.event.updates;

import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;

import java.util.List;

public class TypedEventList extends EventList {

	/**
	 * Holds the time type of the list; toString appends it to the base text.
	 */
	public final EventTime type;

	public TypedEventList(List<Event> aListOfEvents, EventTime aType) {
		super(aListOfEvents);
		type = aType;
	}

	@Override
	public String toString() {
		return String.format("%s. Type: %s", super.toString(), type);
	}
}
