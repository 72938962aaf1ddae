/*
 * One guest of an event: a MessageSlot carrying that person's reply status, which starts as
 * NotInvited unless the constructor is given another.
 */
package com.jalnetor.amigoconnect.facebook.event.model;

import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;

public class GuestItem extends MessageSlot {

	public GuestStatus status = GuestStatus.NotInvited;

	public GuestItem() {
	}

	public GuestItem(GuestStatus invited) {
		status = invited;
	}

	@Override
	public String toString() {
		return String.format("%s. Status: %s", message.name, EventListUtils.getInviteStatusText(status));
	}

	@Override
	public boolean equals(Object item_) {
		// Any object that is not a GuestItem is unequal. Otherwise the statuses must match and so
		// must the MessageSlot fields.
		if (!(item_ instanceof GuestItem))
			return false;
		GuestItem other = (GuestItem) item_;
		return status.equals(other.status) && super.equals(other);
	}

}
