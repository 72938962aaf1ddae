/*
 * Debug dialog for message threads. executeWithArgs inflates the threads layout, and
 * ThreadsViewHolder sends every button to a ThreadsClickListener that calls the actions here. The
 * actions schedule a thread sync, zero unread counts in a database task, remove the last message
 * of the latest or currently open thread, or mark up to the first two threads unread. Changes go
 * through Database2.conversations and are announced by posting ThreadPage or MarkSeenThreadList
 * events.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.messages.MessageStore;
import com.jalnetor.amigoconnect.debug.DebugAction;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.messages.MessagesActivity;
import com.jalnetor.amigoconnect.facebook.messages.events.MarkSeenThreadList;
import com.jalnetor.amigoconnect.facebook.messages.events.ThreadPage;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.sync.ThreadsLoadTask;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.ui.dialog.DialogHolder;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class ThreadsDebugPage extends DebugAction {

	ThreadsViewHolder holder;
	DialogHolder layoutHolder;

	@Override
	public int executeWithArgs(ActivityWithProgress activity, Object... objects) {
		layoutHolder = DialogHelper.createDialog(activity, R.layout.debug_threads);
		bindViews(layoutHolder.view);
		return 0;
	}

	private void bindViews(View root) {
		ThreadsClickListener listener = new ThreadsClickListener(this);
		holder = new ThreadsViewHolder(root, listener);
	}

	public void runDatabaseTask() {
		Database2.runTask(new ResetThreadFlagsTask(this));
	}

	/**
	 * Always returns 1. Both constructor arguments are null and the flag is false.
	 */
	final int syncThreadsInBackground() {
		Toaster.showToast("Start background sync threads");
		ThreadsLoadTask task = new ThreadsLoadTask(null, null, false);
		AccountManager.SyncScheduler.schedule(task);
		return 1;
	}

	/**
	 * Works only while MessagesActivity is current and removes the last message of the thread it
	 * shows.
	 * Returns 1 on success and 0 otherwise.
	 */
	final int bindOpenThreadScreen() {
		ActivityWithProgress activity = ActivityWithProgress.current;
		if (!(activity instanceof MessagesActivity)) {
			Toaster.showToast("Thread screen must be opened");
			return 0;
		}
		removeLastMessageFromThread(((MessagesActivity) activity).getThread());
		return 1;
	}

	/**
	 * No latest thread gives 0. A removal that succeeds schedules a sync and falls through to 0. A
	 * refused removal, with only one stored message, returns 1.
	 */
	final int removeLastMessage() {
		MessageThread thread = findThread();
		if (thread == null) {
			return 0;
		}
		if (removeLastMessageFromThread(thread))
			syncThreadsInBackground();
		else
			return 1;
		return 0;
	}

	private MessageThread findThread() {
		MessageThread thread = Database2.conversations.getLatest();
		if (thread == null)
			Toaster.showToast("Can not find thread");
		return thread;
	}

	private boolean removeLastMessageFromThread(MessageThread thread) {
		MessageStore store = Database2.conversations.getMessageStore();
		// Loads the thread's messages from the store into pendingMessages, and that list is
		// changed below.
		thread.pendingMessages = store.getMessagesFor(thread);

		List<ChatMessage> msgs = thread.pendingMessages;
		// With no stored messages, the thread's timestamp is moved back one hour, e.g. 15:30
		// becomes 14:30. The thread is still saved and posted.
		if (msgs.isEmpty()) {
			Calendar c = Calendar.getInstance();
			c.setTime(thread.timestamp);
			c.add(Calendar.HOUR_OF_DAY, -1);
			thread.timestamp = c.getTime();
		} else {
			// A thread with a single message is refused, because no earlier message would be left
			// to supply the snippet. It returns false without saving.
			if (msgs.size() < 2) {
				Toaster.showToast("Too few messages");
				return false;
			}

			// The entry at the end of the list is removed from the list, the sorter and the store.
			// The new last entry then supplies the body and timestamp: with three messages, the
			// third is dropped and the second becomes the snippet.
			ChatMessage lastMessage = msgs.remove(msgs.size() - 1);
			store.getSorter().removeMessage(lastMessage.objectId, thread.objectId);
			store.deleteEntity(lastMessage);

			ChatMessage prevMessage = msgs.get(msgs.size() - 1);
			thread.body = prevMessage.text;
			thread.timestamp = prevMessage.date;
			store.getSorter().writeSnippet(thread);
		}

		// Saved first, then posted as a ThreadPage with the flag set to false.
		Database2.conversations.save(thread);
		new ThreadPage(thread, false).post();
		return true;
	}

	final int syncUnseenThreads() {
		List<MessageThread> threads = Database2.conversations.loadAll();
		if (CollectionUtils.areAllEmpty(threads)) {
			Toaster.showToast("FC do not have any threads");
			return 0;
		}

		// Messages are attached first, because lastUpdated below is taken from each thread's
		// pendingMessages.
		Database2.conversations.getMessageStore().attachMessages(threads);

		// The count is capped at two: five threads give indices 0 and 1, and one thread gives only
		// index 0.
		int last = Math.min(2, threads.size());
		List<MessageThread> firstThreads = threads.subList(0, last);
		for (MessageThread t : firstThreads) {
			t.unreadCount = 1;
			t.unseenCount = 1;
			t.lastUpdated = FacebookListUtils.getLatestDate(t.pendingMessages);
		}
		Database2.conversations.saveAll((Collection) firstThreads);

		// The event carries the full list, although only the first two threads were changed and
		// saved.
		new MarkSeenThreadList(threads).post();
		return 1;
	}
}
