/*
 * Lets only Message packets through to the packet listener that openConnection adds with this
 * filter.
 */
package com.jalnetor.amigoconnect.facebook.messages.chat;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class MessageFilter implements PacketFilter {
	final ChatManager chat;

	MessageFilter(ChatManager chat) {
		this.chat = chat;
	}

	@Override
	public boolean accept(Packet packet) {
		return packet instanceof Message;
	}
}
