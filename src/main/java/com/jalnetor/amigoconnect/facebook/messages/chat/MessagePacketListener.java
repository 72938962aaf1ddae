/*
 * Hands each Message packet from the connection to ChatManager.receiveMessage. It logs any other
 * packet type and then drops it.
 */
package com.jalnetor.amigoconnect.facebook.messages.chat;

import com.jalnetor.commons.diagnostic.Track;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class MessagePacketListener implements PacketListener {
	final ChatManager chat;

	MessagePacketListener(ChatManager chat) {
		this.chat = chat;
	}

	@Override
	public void processPacket(Packet packet) {
		if (packet instanceof Message) {
			Message message = (Message) packet;
			chat.receiveMessage(message);
		} else {
			Track.me("Chat", "Dropping packet: %s", packet);
		}
	}
}
