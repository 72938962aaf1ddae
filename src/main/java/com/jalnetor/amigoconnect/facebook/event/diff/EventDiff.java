package com.jalnetor.amigoconnect.facebook.event.diff;

import com.jalnetor.amigoconnect.facebook.event.model.GuestItem;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

/**
 * Collects the guests to save and to delete when the stored guest list is reconciled with the
 * Facebook one. The lists are never cleared, so results build up across calls.
 */
public class EventDiff {
	public List<GuestItem> toDelete = Lists.newList();
	public List<GuestItem> toSave = Lists.newList();

	/**
	 * Returns true when a guest is on one side only or its status differs. A null list counts as
	 * empty against the other list, and two nulls give false.
	 */
	public boolean mergeEvents(List<GuestItem> fbGuests, List<GuestItem> dbGuests) {
		if (dbGuests == null || fbGuests == null) {
			// One object is null
			if (dbGuests == fbGuests)
				return false;
			if (dbGuests == null)
				// Lists is different.
				toSave.addAll(fbGuests);
			else
				toDelete.addAll(dbGuests);
			return true;
		}

		// Both lists are present.
		boolean r = false;
		for (GuestItem g1 : fbGuests) {
			boolean found = false;
			for (GuestItem g : dbGuests) {
				// Guests match only when they hold the same user object reference; equals is not
				// used.
				if (g.message != g1.message)
					continue;
				g1.id = g.id;
				if (g.status != g1.status) {
					// Statuses is different
					toSave.add(g1);
					r = true;
				}
				found = true;
				break;
			}
			if (!found) {
				// Hasn't peson in database.
				toSave.add(g1);
				r = true;
			}
		}
		for (GuestItem g : dbGuests) {
			boolean found = false;
			for (GuestItem g1 : fbGuests) {
				if (g.message != g1.message)
					continue;
				found = true;
				break;
			}
			if (!found) {
				// Hasn't peson in Facebook.
				toDelete.add(g);
				r = true;
			}
		}
		return r;
	}

	public boolean isEmpty() {
		return toDelete.isEmpty() && toSave.isEmpty();
	}
}
