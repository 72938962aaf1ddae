/*
 * A calendar event as the app stores and syncs it, built on PrivacyObject and carrying its owner,
 * times, location, counters for pending work, the user's own guest status, the guest list and
 * comments. hasSameDetails compares the fields that a sync fetch can change, and SyncEventsTask
 * uses it to decide whether an event's counters can be cleared. equals adds the counters, status
 * and location on top of that. Events sort by compareTo, and clone gives a copy whose list fields
 * can be changed without touching the original's lists.
 */
package com.jalnetor.amigoconnect.facebook.event.model;

import com.jalnetor.amigoconnect.app.AccountManager.AlbumState;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.privacy.PrivacyObject;
import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.ComparisonUtils;

import java.util.Date;
import java.util.List;

public class Event extends PrivacyObject implements Cloneable, Comparable<Event> {

	public String eventId;
	public CharSequence title;

	public FacebookUser owner;
	public Date startTime;
	public Date endTime;
	public Date lastUpdate;
	public String location;
	public int privacy2;

	public int pendingInvites;
	public int pendingUpdates;
	public int outdatedCount;
	/**
	 * The guest counts of the last sync ("attending/maybe/declined/not replied"); a change starts
	 * a reload of the members.
	 */
	public String guestCounts;

	public GuestStatus status;
	public List<GuestItem> guests;
	public List<DatedPost> comments;

	public boolean isOwner() {
		return AlbumState.isCurrentUser(owner);
	}

	@Override
	public String toString() {
		return String.format("%s. Owner: %s. Status: %s. Members: %d. Started: %s. Outdated: %d",

				super.toString(), StringUtils.abbreviate(owner.name), EventListUtils.getInviteStatusText(status),
				CollectionUtils.getSize(guests), DateUtils2.formatMinute(endTime), outdatedCount);
	}

	@Override
	public boolean equals(Object item_) {
		boolean result = false;

		// Equality needs superclass equality plus matching details, pending counts, status and
		// location. outdatedCount, guestCounts, guests and comments are not compared.
		if (super.equals(item_)) {
			Event other = (Event) item_;

			if (hasSameDetails(other))
				if (pendingInvites == other.pendingInvites)
					if (pendingUpdates == other.pendingUpdates)
						if (Lists.equal(status, other.status))
							if (Lists.equal(location, other.location))
								result = true;
		}

		return result;
	}

	/**
	 * Compares owner, ids, title, the three timestamps and privacy2, but no counters, status,
	 * location or lists, so an event whose counters alone changed still counts as having the same
	 * details.
	 */
	public boolean hasSameDetails(Event other) {
		return Lists.equal(owner, other.owner) && Lists.equal(eventId, other.eventId)
				&& Lists.equal(title, other.title) && Lists.equal(startTime, other.startTime)
				&& Lists.equal(endTime, other.endTime) && Lists.equal(lastUpdate, other.lastUpdate)
				&& privacy2 == other.privacy2;
	}

	/**
	 * Called by SyncEventsTask when a fetched event matches its stored copy, and for new events
	 * the current user owns.
	 */
	public void resetCounters() {
		pendingInvites = 0;
		pendingUpdates = 0;
		outdatedCount = 0;
	}

	/**
	 * Later end times sort first. Ties go to the lower local id, e.g. indices 3 and 7 with equal
	 * end times give 3 first.
	 */
	@Override
	public int compareTo(Event item) {
		int result = ComparisonUtils.compareDatesDescending(endTime, item.endTime);

		if (result == 0)
			result = ComparisonUtils.compareLongs(id, item.id);

		return result;
	}

	@Override
	public Event clone() {
		// super.clone copies fields one by one, so without the two steps below the clone would
		// share the comment and guest lists with this event.
		Event item = (Event) super.clone();

		// Null lists stay null. Non-null ones are rebuilt with Lists.newArrayList, while the
		// elements inside are the same objects.
		if (comments != null)
			item.comments = Lists.newArrayList(comments);

		if (guests != null)
			item.guests = Lists.newArrayList(guests);

		return item;
	}
}
