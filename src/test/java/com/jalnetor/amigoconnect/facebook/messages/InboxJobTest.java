package com.jalnetor.amigoconnect.facebook.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.Screens;
import com.jalnetor.amigoconnect.facebook.messages.adapters.MessagesAdapter;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.localservice.LocalService;

/** Messages from the home screen: the inbox, one thread, and a reply that the service keeps. */
@RunWith(AppTestRunner.class)
public class InboxJobTest {

	@Test
	public void inboxListsThreadsAndAReplyReachesTheService() throws Exception {
		LogIn.alice().findViewById(R.id.home_btn_messages).performClick();
		InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, LogIn.idle()).setup().get();
		ListView threads = (ListView) inbox.findViewById(R.id.list_view);
		for (int i = 0; i < 100 && inbox.threadAdapter.getItems() == null; i++)
			LogIn.idle();
		assertEquals(Arrays.asList("See you there", "Me! Leaving at eight"), texts(threads, R.id.inbox_item_text));
		assertEquals(Arrays.asList("Bob Brown", "Bob Brown, Carol Clark"), texts(threads, R.id.inbox_item_from_name));

		threads.performItemClick(null, 0, 0);
		MessagesActivity thread = Robolectric.buildActivity(MessagesActivity.class, LogIn.idle()).setup().get();
		ListView messages = (ListView) thread.findViewById(R.id.list_view);
		for (int i = 0; i < 100 && messages.getAdapter().getCount() == 0; i++)
			LogIn.idle();
		assertEquals(Arrays.asList("Are you coming on Friday?", "Yes, I will bring the cards", "See you there"),
				texts(messages, R.id.message_item_text));
		assertEquals(View.VISIBLE, thread.findViewById(R.id.send_message_layout).getVisibility());

		((TextView) thread.findViewById(R.id.message)).setText("On my way");
		thread.findViewById(R.id.send_message).performClick();
		// The thread, loaded again from the service, holds the reply under the service's id, in place
		// of the copy that was being sent.
		List<String> shown = null;
		for (int i = 0; i < 100 && (shown == null || shown.size() < 4); i++) {
			LogIn.idle();
			shown = texts(messages, R.id.message_item_text);
		}
		assertEquals(Arrays.asList("Are you coming on Friday?", "Yes, I will bring the cards", "See you there", "On my way"), shown);
		for (int i = 0; i < 20; i++)
			LogIn.idle();
		List<ChatMessage> loaded = thread.getThread().pendingMessages;
		assertEquals(4, loaded.size());
		assertTrue(loaded.get(3).objectId.startsWith("8001_"));
		assertEquals("On my way", texts(threads, R.id.inbox_item_text).get(0));

		// 20 more messages on the service make 24 after a refresh; the 25th, sent from the thread,
		// brings the load-earlier row, and the list, used at once with a key, lays out the 26 rows.
		long now = System.currentTimeMillis() / 1000;
		for (int i = 1; i <= 20; i++)
			LocalService.start().execute("INSERT INTO message_data VALUES (?, '8001', 1002, ?, ?)", "8001_m" + i,
					"Message " + i, now + i);
		shadowOf(thread).clickMenuItem(R.id.menu_refresh);
		Screens.awaitCount(messages, 24);
		((TextView) thread.findViewById(R.id.message)).setText("Last one");
		thread.findViewById(R.id.send_message).performClick();
		messages.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		assertEquals(26, messages.getCount());
		assertTrue(((MessagesAdapter) messages.getAdapter()).isHeaderPosition(0));
		assertTrue(Screens.shows(messages.getAdapter().getView(25, null, messages), "Last one"));
	}

	static List<String> texts(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		return texts;
	}
}
