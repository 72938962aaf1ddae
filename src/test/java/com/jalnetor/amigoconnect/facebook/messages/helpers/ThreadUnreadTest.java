package com.jalnetor.amigoconnect.facebook.messages.helpers;

import static org.junit.Assert.assertEquals;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A thread's unread count as the thread sync sets it, and the recipients line of a new message.
 */
@RunWith(AppTestRunner.class)
public class ThreadUnreadTest {
	private final FacebookUser me = new FacebookUser("1001", "Alice", 0);
	private final FacebookUser bob = new FacebookUser("1002", "Bob", 0);

	@After
	public void logOut() {
		AccountManager.setCurrent(null);
	}

	private static ChatMessage message(FacebookUser sender, int status) {
		ChatMessage message = new ChatMessage();
		message.sender = sender;
		message.status = status;
		return message;
	}

	@Test
	public void unreadTailCoversTheLastMessagesWithStatusZero() {
		List<ChatMessage> messages = Arrays.asList(message(bob, 1), message(bob, 0), message(bob, 1), message(bob, 0));
		assertEquals(3, ThreadUtils.tailCount(2, messages));
		assertEquals(0, ThreadUtils.tailCount(0, messages));
		// Fewer pending messages than unread ones: the whole list counts.
		assertEquals(4, ThreadUtils.tailCount(3, messages));
	}

	@Test
	public void ownReplyEndsTheUnreadMessages() {
		Account account = new Account();
		account.user = me;
		AccountManager.setCurrent(account);
		MessageThread thread = new MessageThread();
		thread.unreadCount = 3;

		List<ChatMessage> messages = new ArrayList<ChatMessage>(Arrays.asList(message(bob, 0), message(bob, 0),
				message(bob, 0), message(me, 0), message(bob, 0)));
		assertEquals(1, ThreadUtils.countSinceLastIncoming(thread, messages));

		// No reply of the owner among the last three: all three stay unread.
		messages.set(3, message(bob, 0));
		assertEquals(3, ThreadUtils.countSinceLastIncoming(thread, messages));
	}

	@Test
	public void recipientsLineNamesThreeAndCountsTheRest() {
		List<FacebookUser> users = Arrays.asList(new FacebookUser("1", "Ann", 0), new FacebookUser("2", "Ben", 0),
				new FacebookUser("3", "Cid", 0), new FacebookUser("4", "Dan", 0), new FacebookUser("5", "Eve", 0));
		assertEquals("To: Ann, Ben, Cid and 2 more",
				ThreadUtils.describeUsersWithPrefix("To: ", users, null).toString());
	}
}
