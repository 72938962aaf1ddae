/*
 * Event lists passed around as ItemsEvent. mergeFrom changes the held events in place: each held
 * event with no comments takes the comments of the new event that has the same objectId. Events
 * found only in the new list are not added, and the list getItems returned is handed back.
 */
package com.jalnetor.amigoconnect.facebook.event.updates;

import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.sync.event.ItemsEvent;

import java.util.List;

public class EventList extends ItemsEvent<Event> {

	public EventList(List<Event> aListOfEvents) {
		super(aListOfEvents);
	}

	public List<Event> mergeFrom(List<Event> aListOfNewEvents) {
		List<Event> resultList = getItems();

		for (Event oldEvent : resultList) {
			Event newEvent = FacebookListUtils.findByObjectId(aListOfNewEvents, oldEvent.objectId);
			if (newEvent == null)
				continue;

			if (oldEvent.comments == null && newEvent.comments != null)
				oldEvent.comments = newEvent.comments;
		}

		return resultList;
	}

}
