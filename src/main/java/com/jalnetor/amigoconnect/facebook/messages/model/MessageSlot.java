/*
 * Pairs a FacebookUser with an index for ordered lists, comparing slots by their user and putting
 * slots without one first.
 */
package com.jalnetor.amigoconnect.facebook.messages.model;

import static com.jalnetor.commons.utils.Lists.equalsNullSafe;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.content.FacebookNumberedItem;

public class MessageSlot extends FacebookNumberedItem //
		implements Comparable<MessageSlot> {

	public int index;
	public FacebookUser message;
	public int position;

	/**
	 * Copies index, user and id into n; position is not copied.
	 */
	public void copyTo(MessageSlot n) {
		n.index = index;
		n.message = message;
		n.id = id;
	}

	public MessageSlot(FacebookUser message, int index) {
		this.message = message;
		this.index = index;
	}

	public MessageSlot(FacebookUser message) {
		this(message, -1);
	}

	public MessageSlot() {
		// Default constructor
	}

	@Override
	public String toString() {
		// Throws NullPointerException when no user is set.
		return message.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MessageSlot))
			return false;
		MessageSlot n = (MessageSlot) o;

		return index == n.index && //
				equalsNullSafe(message, n.message) && //
				super.equals(o);
	}

	@Override
	public int compareTo(MessageSlot n) {
		// A slot with no user sorts before one with a user, so null against a user gives -1, and
		// two empty slots compare equal.
		if (message != null && n.message != null)
			return message.compareTo(n.message);

		if (message == null && n.message == null)
			return 0;

		return message == null ? -1 : +1;
	}
}
