package com.jalnetor.amigoconnect.facebook.event.diff;

import com.jalnetor.amigoconnect.facebook.event.model.GuestItem;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

/**
 * Collects the guests to add and to remove when the stored guest list is reconciled with the
 * Facebook one. The lists are never cleared, so results build up across calls.
 */
public class EventDiff {
	public List<GuestItem> added = Lists.newList();
	public List<GuestItem> removed = Lists.newList();

	/**
	 * Returns true when a guest is on one side only or its status differs. A null list counts as
	 * empty against the other list, and two nulls give false.
	 */
	public boolean mergeEvents(List<GuestItem> dbGuests, List<GuestItem> fbGuests) {
		if (fbGuests == null || dbGuests == null) {
			// One object is null
			if (fbGuests == dbGuests)
				return false;
			if (fbGuests == null)
				// Lists is different.
				removed.addAll(dbGuests);
			else
				added.addAll(fbGuests);
			return true;
		}

		// Both lists are present.
		boolean r = false;
		for (GuestItem g1 : dbGuests) {
			boolean found = false;
			for (GuestItem g : fbGuests) {
				// Guests match only when they hold the same user object reference; equals is not
				// used.
				if (g.message != g1.message)
					continue;
				g1.id = g.id;
				if (g.status != g1.status) {
					// Statuses is different
					removed.add(g1);
					r = true;
				}
				found = true;
				break;
			}
			if (!found) {
				// Hasn't peson in Facebook.
				removed.add(g1);
				r = true;
			}
		}
		for (GuestItem g : fbGuests) {
			boolean found = false;
			for (GuestItem g1 : dbGuests) {
				if (g.message != g1.message)
					continue;
				found = true;
				break;
			}
			if (!found) {
				// Hasn't peson in database.
				added.add(g);
				r = true;
			}
		}
		return r;
	}

	public boolean isEmpty() {
		return added.isEmpty() && removed.isEmpty();
	}
}
