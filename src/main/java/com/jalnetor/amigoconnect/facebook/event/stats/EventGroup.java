/*
 * Holds a group of event guests, with separate counts for friends and for others.
 */
package com.jalnetor.amigoconnect.facebook.event.stats;

import com.jalnetor.amigoconnect.facebook.event.model.GuestItem;

import java.util.List;

public class EventGroup {

	public int friendCount;
	public int otherCount;
	public List<GuestItem> guests;

	public EventGroup(int friendCount, int otherCount, List<GuestItem> guests) {
		this.friendCount = friendCount;
		this.otherCount = otherCount;
		this.guests = guests;
	}

}
