/*
 * Wraps a single event in an EventList and adds a justRead flag, which starts false and appears in
 * toString.
 */
package com.jalnetor.amigoconnect.facebook.event.updates;

import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.commons.utils.Lists;

public class ReadEvent extends EventList {

	public boolean justRead = false;

	public ReadEvent(Event aEvent) {
		super(Lists.listOf(new Event[] { aEvent }));
	}

	@Override
	public String toString() {
		return String.format("%s. justRead: %b", super.toString(), justRead);
	}
}
