/*
 * Models a message thread with counters, dates, participant entries and locally pending messages.
 * test checks a freshly loaded copy for visible changes and then adopts that copy's id, entries,
 * lastUpdated and tid, so the call also merges the loaded state into this object. equals covers
 * the counters, text and dates but leaves out tid, entries, status, fetchedAt and pendingMessages.
 */
package com.jalnetor.amigoconnect.facebook.messages.model;

import static com.jalnetor.commons.utils.Lists.copyOf;
import static com.jalnetor.commons.utils.Lists.equalsNullSafe;
import static com.jalnetor.yura.commons.text.StringUtils.abbreviate;
import static com.jalnetor.yura.commons.text.StringUtils.areEqual;
import static com.jalnetor.yura.commons.util.CollectionUtils.getSize;
import static com.jalnetor.yura.commons.util.ComparisonUtils.compareDatesDescending;

import com.jalnetor.amigoconnect.facebook.callbacks.Predicate;
import com.jalnetor.amigoconnect.facebook.content.TypedObject;

import java.util.Date;
import java.util.List;

public class MessageThread extends TypedObject //
		implements Predicate<MessageThread>, Comparable<MessageThread> {

	public static final String EVENT_TYPE = "event";

	public String tid;
	public String key;

	public String body;

	public CharSequence snippet;
	public int unreadCount;
	public int unseenCount;
	public Date lastUpdated;
	public Date timestamp;
	/**
	 * When the thread was last fetched; a fresh copy keeps the saved one's.
	 */
	public Date fetchedAt;
	/**
	 * Sending state of the thread's queued message; null when none is being sent.
	 */
	public String status;

	public List<MessageSlot> entries;

	public List<ChatMessage> pendingMessages;

	@Override
	public String toString() {
		return String.format("To: %d. Unread: %d. Unseen: %d. Tid: %s. Msg: %s. [%s]", //
				getSize(entries), unreadCount, unseenCount, tid, abbreviate(body), objectId);
	}

	@Override
	public int compareTo(MessageThread n) {
		// Ordering is by timestamp alone, through compareDatesDescending.
		return compareDatesDescending(timestamp, n.timestamp);
	}

	@Override
	public boolean test(MessageThread n) {
		boolean changes;

		// body and timestamp are compared by calling equals on this object's values, so both must
		// be non-null here.
		changes = !body.equals(n.body);

		if (!changes)
			changes = !timestamp.equals(n.timestamp);

		if (!changes)
			changes = !areEqual(key, n.key);

		if (!changes)
			changes = unreadCount != n.unreadCount;

		if (!changes)
			changes = unseenCount != n.unseenCount;

		// These fields are copied whether or not a change was found, and entries becomes the same
		// list object as n's.
		id = n.id;
		entries = n.entries;

		lastUpdated = n.lastUpdated;
		tid = n.tid;

		return changes;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;

		if (o instanceof MessageThread) {
			MessageThread n = (MessageThread) o;
			result = super.equals(n); //
			result = result && unreadCount == n.unreadCount;
			result = result && unseenCount == n.unseenCount;
			result = result && equalsNullSafe(snippet, n.snippet);
			result = result && equalsNullSafe(body, n.body);
			result = result && equalsNullSafe(lastUpdated, n.lastUpdated);
			result = result && equalsNullSafe(timestamp, n.timestamp);
			result = result && equalsNullSafe(key, n.key);
		}

		return result;
	}

	@Override
	public MessageThread clone() {
		MessageThread n = (MessageThread) super.clone();

		// entries gets its own list through copyOf, so changing the clone's list leaves the
		// original's alone; other references stay as super.clone leaves them.
		if (entries != null)
			n.entries = copyOf(entries);

		return n;
	}
}
