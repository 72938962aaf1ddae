/*
 * Pairs an action event with a value taken from IdGenerator.nextId when the entry is constructed;
 * EntryComparator orders entries by that value.
 */
package com.jalnetor.amigoconnect.facebook.deferred.entries;

import com.jalnetor.amigoconnect.facebook.sync.event.ActionEvent;
import com.jalnetor.amigoconnect.facebook.util.IdGenerator;

public class Entry {

	public final ActionEvent account;
	public final long timestamp = IdGenerator.nextId();

	public Entry(ActionEvent account) {
		this.account = account;
	}

}
