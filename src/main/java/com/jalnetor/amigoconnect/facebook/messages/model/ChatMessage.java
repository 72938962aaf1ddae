/*
 * Models one chat message and its send status, and serves as its own change check and sort key.
 * create builds a locally written message from the session user and the current time, marks it
 * deferred and gives it a placeholder objectId. save writes it to the message store and then to
 * that store's cache. test compares it with a freshly loaded copy and takes over that copy's id,
 * while compareTo puts pending messages ahead of the rest and otherwise orders by time.
 */
package com.jalnetor.amigoconnect.facebook.messages.model;

import static com.jalnetor.amigoconnect.facebook.helpers.DateUtils2.formatMinute;
import static com.jalnetor.amigoconnect.facebook.helpers.DateUtils2.now;
import static com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils.generateMessageId;
import static com.jalnetor.commons.utils.Lists.equalsNullSafe;
import static com.jalnetor.yura.commons.text.StringUtils.abbreviate;
import static com.jalnetor.yura.commons.text.StringUtils.differs;
import static com.jalnetor.yura.commons.text.StringUtils.lengthOf;
import static com.jalnetor.yura.commons.util.ComparisonUtils.compareLongs;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.messages.MessageStore;
import com.jalnetor.amigoconnect.facebook.callbacks.Predicate;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.content.TypedObject;
import com.jalnetor.amigoconnect.facebook.messages.helpers.MessageCache;

import java.util.Date;

public class ChatMessage extends TypedObject //
		implements Predicate<ChatMessage>, Comparable<ChatMessage> {
	/**
	 * Status values: a new instance starts pending, while create marks its messages deferred.
	 */
	public static final int STATUS_PENDING = 0;
	public static final int STATUS_DEFERRED = 1;
	public static final int STATUS_SENT = 2;

	public FacebookUser sender;
	public String text;
	public Date date;

	private MessageThread thread;
	private int position;
	public String uuid;
	public int status = STATUS_PENDING;

	public static ChatMessage create(MessageThread thread, String text) {
		ChatMessage m;

		m = new ChatMessage();
		m.sender = AccountManager.AlbumState.session.user;
		m.text = text;
		m.setThread(thread);
		m.date = now();
		m.status = STATUS_DEFERRED;
		// The uuid is generated apart from the placeholder objectId below, which is built from the
		// date set just above; a time of 1234 ms gives "deferred_1234".
		m.uuid = generateMessageId();

		// Fake id
		m.objectId = String.format("deferred_%d", m.date.getTime());
		return m;
	}

	@Override
	public String toString() {
		String text = this.text;

		// Texts over 20 characters keep their first 17 and gain a "[...]" marker, so a
		// 25-character text becomes 22 characters before abbreviate runs.
		if (lengthOf(text) > 20)
			text = text.substring(0, 20 - 3) + "[...]";

		return String.format("From: %s. Msg: %s. Status: %d. Date: %s", //
				sender == null ? "@" : abbreviate(sender.name), //
				abbreviate(text), //
				status, formatMinute(date));
	}

	@Override
	public int compareTo(ChatMessage o) {
		// A pending message sorts before any other status, so pending against sent gives -1
		// whatever the dates; deferred against sent falls through to the date comparison.
		if (status != o.status) {
			if (status == ChatMessage.STATUS_PENDING)
				return -1;
			if (o.status == ChatMessage.STATUS_PENDING)
				return +1;
		}

		return compareLongs(date.getTime(), o.date.getTime());
	}

	@Override
	public boolean test(ChatMessage o) {
		boolean changes;

		// Sender is compared by reference, so an equal but separately loaded user counts as a
		// change.
		changes = sender != o.sender;

		if (!changes)
			changes = !equalsNullSafe(date, o.date);

		if (!changes)
			changes = differs(text, o.text);

		if (!changes)
			changes = status != o.status;

		// The id is taken from o even when nothing changed, so this instance picks up o's id in
		// every case.
		id = o.id;

		return changes;
	}

	public void save() {
		MessageStore s;

		s = Database2.conversationTable.getMessageStore();
		s.save(this);

		MessageCache c;

		c = s.getSorter();
		// The cache entry is keyed by this message's objectId and its thread's objectId, so a
		// thread must be set before save.
		c.writeFile(objectId, getThread().objectId, text);
	}

	public MessageThread getThread() {
		return thread;
	}

	public void setThread(MessageThread thread) {
		this.thread = thread;

		// Dereferences thread, so a null thread throws here; the thread id becomes the explicit
		// position.
		setPosition(thread.id);
	}

	public int getPosition() {
		// A position of -1 means unset, and the thread id is used instead; with no thread, the
		// message's own toString becomes the error text.
		if (position != -1)
			return position;

		if (thread == null)
			throw new RuntimeException(toString());

		return thread.id;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ChatMessage) {
			ChatMessage n = (ChatMessage) o;

			return //
			super.equals(o) && //
					position == n.getPosition() && //
					equalsNullSafe(sender, n.sender) && //
					equalsNullSafe(text, n.text) && //
					equalsNullSafe(date, n.date) && //
					equalsNullSafe(uuid, n.uuid) && //
					status == n.status;
		}

		return false;
	}
}
