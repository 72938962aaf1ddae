package com.jalnetor.amigoconnect.facebook.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;

/** A first message to a friend without a thread makes a new thread on the service, which then opens. */
@RunWith(AppTestRunner.class)
public class NewMessageJobTest {

	@Test
	public void newMessageToAFriendStartsAThread() throws Exception {
		LogIn.alice().findViewById(R.id.home_btn_messages).performClick();
		InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, LogIn.idle()).setup().get();
		for (int i = 0; i < 100 && inbox.threadAdapter.getItems() == null; i++)
			LogIn.idle();

		shadowOf(inbox).clickMenuItem(R.drawable.new_message);
		Intent request = LogIn.idle();
		NewMessageActivity compose = Robolectric.buildActivity(NewMessageActivity.class, request).setup().get();
		ListView friends = (ListView) compose.findViewById(android.R.id.list);
		assertEquals(Arrays.asList("Bob Brown", "Carol Clark", "Dave Dunn"), InboxJobTest.texts(friends, R.id.users_list_title));
		friends.getAdapter().getView(2, null, friends).findViewById(R.id.users_list_checkbox_layout).performClick();
		compose.findViewById(R.id.continue_button).performClick();
		assertEquals("To: Dave Dunn", ((TextView) compose.findViewById(R.id.recipients_text)).getText().toString());
		((TextView) compose.findViewById(R.id.message)).setText("Hi Dave");
		compose.findViewById(R.id.send_message).performClick();
		for (int i = 0; i < 100 && !compose.isFinishing(); i++)
			LogIn.idle();
		assertEquals(Activity.RESULT_OK, shadowOf(compose).getResultCode());

		// The inbox opens the new thread, and the service's copy of it holds the message.
		shadowOf(inbox).receiveResult(request, Activity.RESULT_OK, shadowOf(compose).getResultIntent());
		MessagesActivity thread = Robolectric.buildActivity(MessagesActivity.class, LogIn.idle()).setup().get();
		ListView messages = (ListView) thread.findViewById(R.id.list_view);
		for (int i = 0; i < 100 && messages.getAdapter().getCount() == 0; i++)
			LogIn.idle();
		assertEquals(Arrays.asList("Hi Dave"), InboxJobTest.texts(messages, R.id.message_item_text));
		assertTrue(thread.getThread().objectId.matches("\\d+"));
	}
}
