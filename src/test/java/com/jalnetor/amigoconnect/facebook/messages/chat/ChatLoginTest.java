package com.jalnetor.amigoconnect.facebook.messages.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.b.a.a;
import com.b.a.d;
import com.jalnetor.localservice.LocalService;
import com.jalnetor.localservice.SignIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.jalnetor.amigoconnect.AppTestRunner;
import org.robolectric.annotation.Config;

/**
 * The chat login with the X-FACEBOOK-PLATFORM mechanism and the access token, configured as
 * ChatManager configures its connection, against the local replacement of the service.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class ChatLoginTest {
	private LocalService service;
	private final List<XMPPConnection> connections = new ArrayList<XMPPConnection>();

	@Before
	public void start() throws Exception {
		service = LocalService.start();
	}

	@After
	public void disconnect() {
		for (XMPPConnection connection : connections)
			connection.disconnect();
	}

	private String token(String email, String password) throws Exception {
		return a.a(new SignIn().redirect(service, email, password)).getString("access_token");
	}

	private XMPPConnection login(String token) throws XMPPException {
		ConnectionConfiguration configuration = new ConnectionConfiguration(
				System.getProperty("amigoconnect.chat.host", "chat.facebook.com"), Integer.getInteger("amigoconnect.chat.port", 5222));
		SASLAuthentication.registerSASLMechanism("X-FACEBOOK-PLATFORM", FacebookPlatformMechanism.class);
		SASLAuthentication.supportSASLMechanism("X-FACEBOOK-PLATFORM", 0);
		configuration.setSASLAuthenticationEnabled(true);
		XMPPConnection connection = new XMPPConnection(configuration);
		connections.add(connection);
		connection.connect();
		connection.login("YOUR_FACEBOOK_APP_ID", token, "Jalnetor Solutions");
		return connection;
	}

	@Test
	public void tokenLogsInWithTheFriendsAsRosterAndMessagesGoToTheThread() throws Exception {
		XMPPConnection alice = login(token("alice@example.com", "alice-pass"));
		assertTrue(alice.isAuthenticated());
		List<String> roster = new ArrayList<String>();
		for (RosterEntry entry : alice.getRoster().getEntries())
			roster.add(entry.getUser());
		Collections.sort(roster);
		assertEquals("[-1002@chat.facebook.com, -1003@chat.facebook.com, -1004@chat.facebook.com]", roster.toString());

		String bobToken = token("bob@example.com", "bob-pass");
		XMPPConnection bob = login(bobToken);
		BlockingQueue<Message> received = new LinkedBlockingQueue<Message>();
		bob.addPacketListener(packet -> received.add((Message) packet), new PacketTypeFilter(Message.class));

		String body = "Chat message " + System.nanoTime();
		Message message = new Message();
		message.setTo("-1002@chat.facebook.com");
		message.setBody(body);
		alice.sendPacket(message);

		Message delivered = received.poll(10, TimeUnit.SECONDS);
		assertNotNull(delivered);
		assertEquals(body, delivered.getBody());
		assertTrue(delivered.getFrom().startsWith("-1001@chat.facebook.com"));

		// The message is kept in the thread of the two, which FQL then returns.
		d graph = new d("YOUR_FACEBOOK_APP_ID");
		graph.a(bobToken);
		Bundle params = new Bundle();
		params.putString("query", "SELECT author_id, body FROM message WHERE thread_id = '8001' ORDER BY created_time DESC");
		JSONArray rows = new JSONObject(graph.a(null, params, "GET", null)).getJSONArray("data");
		assertEquals(body, rows.getJSONObject(0).getString("body"));
		assertEquals(1001, rows.getJSONObject(0).getLong("author_id"));
	}

	@Test(expected = XMPPException.class)
	public void unknownTokenIsRefused() throws Exception {
		login("not-a-token");
	}
}
