package com.jalnetor.amigoconnect.facebook.messages.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnetor.amigoconnect.constants.DebugFlags;

import java.lang.reflect.Constructor;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.Base64;
import org.junit.Test;

/**
 * The chat login: Smack runs the X-FACEBOOK-PLATFORM mechanism that ChatManager registers, which
 * must answer the server's challenge with its method and nonce, the access token and the app id.
 */
public class FacebookPlatformMechanismTest {

	static class CapturingConnection extends XMPPConnection {
		final List<Packet> sent = new ArrayList<Packet>();

		CapturingConnection() {
			super(new ConnectionConfiguration("localhost", 5222));
		}

		@Override
		public void sendPacket(Packet packet) {
			sent.add(packet);
		}
	}

	@Test
	public void answersTheChallengeWithNonceTokenAndAppId() throws Exception {
		CapturingConnection connection = new CapturingConnection();
		Constructor<SASLAuthentication> ctor = SASLAuthentication.class.getDeclaredConstructor(Connection.class);
		ctor.setAccessible(true);
		FacebookPlatformMechanism mechanism = new FacebookPlatformMechanism(ctor.newInstance(connection));

		mechanism.authenticate("user", "chat.facebook.com", "TOKEN42");
		assertTrue(connection.sent.get(0).toXML().contains("mechanism=\"X-FACEBOOK-PLATFORM\""));

		String challenge = "version=1&method=auth.xmpp_login&nonce=N%2F7";
		mechanism.challengeReceived(Base64.encodeBytes(challenge.getBytes("UTF-8"), Base64.DONT_BREAK_LINES));

		String xml = connection.sent.get(1).toXML();
		String encoded = xml.replaceAll("(?s).*<response[^>]*>(.*)</response>.*", "$1");
		Map<String, String> answer = new HashMap<String, String>();
		for (String pair : new String(Base64.decode(encoded), "UTF-8").split("&")) {
			String[] kv = pair.split("=", 2);
			answer.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
		}
		assertEquals("auth.xmpp_login", answer.get("method"));
		assertEquals("N/7", answer.get("nonce"));
		assertEquals("TOKEN42", answer.get("access_token"));
		assertEquals(DebugFlags.appId, answer.get("api_key"));
		assertEquals("1.0", answer.get("v"));
	}
}
