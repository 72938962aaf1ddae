/*
 * Logs roster entries as they are added, updated or deleted, joining the JIDs with commas;
 * presence changes are ignored. openConnection adds it to the roster after each successful login.
 */
package com.jalnetor.amigoconnect.facebook.messages.chat;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Strings;

import java.util.Collection;

import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.packet.Presence;

class RosterChangeListener implements RosterListener {
	final ChatManager chat;

	RosterChangeListener(ChatManager chat) {
		this.chat = chat;
	}

	@Override
	public void presenceChanged(Presence presence) {
	}

	@Override
	public void entriesUpdated(Collection<String> entries) {
		logEntryChange("updated", entries);
	}

	@Override
	public void entriesDeleted(Collection<String> entries) {
		logEntryChange("deleted", entries);
	}

	@Override
	public void entriesAdded(Collection<String> entries) {
		logEntryChange("added", entries);
	}

	private void logEntryChange(String operation, Collection<String> entries) {
		Track.me("Chat", "Entries %s: %s", operation, Strings.join(entries, ","));
	}
}
