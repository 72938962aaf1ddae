/*
 * Carries an event's guest list with an offset. When the base class matches an Event, onMatch
 * replaces that event's guests with the carried list.
 */
package com.jalnetor.amigoconnect.facebook.event.updates;

import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.GuestItem;
import com.jalnetor.amigoconnect.facebook.sync.event.ItemListEvent;

import java.util.List;

/**
 * The constructor hands the event id, the guests and the offset to ItemListEvent and also keeps
 * the guests in members.
 */
public class MembersLoader extends ItemListEvent<GuestItem, Event> {

	/**
	 * The guests carried, shown by the invited tab of the matching event.
	 */
	public final List<GuestItem> members;

	public MembersLoader(String aEventId, List<GuestItem> aListOfGuests, int aOffset) {
		super(aEventId, aListOfGuests, aOffset);
		members = aListOfGuests;
	}

	@Override
	protected void onMatch(Event value, List<GuestItem> aListOfGuests) {
		value.guests = aListOfGuests;
	}
}
