package com.jalnetor.amigoconnect.facebook.messages;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.helpers.PhotoCollections;
import com.jalnetor.amigoconnect.facebook.helpers.ActivityLauncher;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.helpers.MenuItemHelper;
import com.jalnetor.amigoconnect.facebook.messages.adapters.MessagesAdapter;
import com.jalnetor.amigoconnect.facebook.messages.compose.ThreadListPage;
import com.jalnetor.amigoconnect.facebook.messages.events.ConnectionState;
import com.jalnetor.amigoconnect.facebook.messages.events.MarkSeenThreadList;
import com.jalnetor.amigoconnect.facebook.messages.events.ThreadEvent;
import com.jalnetor.amigoconnect.facebook.messages.events.ThreadMessageEvent;
import com.jalnetor.amigoconnect.facebook.messages.events.ThreadPage;
import com.jalnetor.amigoconnect.facebook.messages.helpers.ThreadUtils;
import com.jalnetor.amigoconnect.facebook.messages.chat.ChatManager;
import com.jalnetor.amigoconnect.facebook.messages.errorbar.ConnectErrorBar;
import com.jalnetor.amigoconnect.facebook.messages.listeners.ThreadOpenListener;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.model.options.ThreadFilter;
import com.jalnetor.amigoconnect.facebook.messages.sync.ThreadSyncTask;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.sync.event.SimpleEvent;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.user.list.ListUsersActivity;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.text.TextBuilder;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.ViewUtils;

import java.util.List;

public class MessagesActivity extends SenderActivity {
	MessagesAdapter adapter4;
	ThreadOpenListener listener = new MessageSendListener(this);
	private ThreadListPage views;
	private ConnectErrorBar connectErrorBar;
	public boolean screenActive;
	private boolean firstLoad = true;
	private AdapterView.OnItemClickListener itemClickListener = new MessagesItemClickListener(this);

	public MessageThread getThread() {
		return adapter4.threadList;
	}

	@Override
	protected void loadArguments(Bundle state) {
		views = new ThreadListPage(this, this);
		adapter4 = new MessagesAdapter(inflater, views.listView, listener);
		adapter = adapter4;
		connectErrorBar = new ConnectErrorBar(this);
		// Shows the error bar at once when chat is already reconnecting, before any
		// ConnectionState event arrives.
		if (Injector.get(ChatManager.class).isReconnecting())
			connectErrorBar.show();
		MessageThread thread = (MessageThread) ActivityLauncher.resolveCurrentObject(this,
				Database2.conversations);
		// threadList must be set before loadThreadMessages, markUnread and bindHeader, which all
		// read it.
		adapter4.threadList = thread;
		loadThreadMessages();
		markUnread();
		views.listView.setAdapter(adapter4);
		views.listView.setOnItemClickListener(itemClickListener);
		bindHeader();
		// isLoading also sets firstLoad to false whenever it answers false.
		if (isLoading()) {
			adapter4.unreadStart = 0;
		} else {
			adapter4.unreadStart = adapter4.threadList.unreadCount;
			refreshAdapter();
			saveReadState();
		}
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.title_threads);
	}

	private void saveReadState() {
		ThreadUtils.persistThread(adapter4.threadList);
	}

	@Override
	public void sendMessage(String text) {
		ChatMessage message = ChatMessage.create(adapter4.threadList, text);
		// The new message is tracked in seenIds with status 1 before it is handed to the listener.
		adapter4.seenIds.put(message.objectId, 1);
		if (adapter4.threadList.pendingMessages != null)
			adapter4.threadList.pendingMessages.add(message);
		// Sending a message clears the thread's unread count.
		adapter4.threadList.unreadCount = 0;
		refreshAdapter();
		listener.onThreadOpen(message, true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItemHelper.addMenuItem(menu, R.drawable.social_group, "Recipients", 1);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		if (item.getItemId() == R.drawable.social_group) {
			ListUsersActivity.launch(adapter4.threadList.entries, "Recipients", this);
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public boolean isGroupAllowed(EventBase group) {
		return group instanceof ConnectionState || group instanceof ThreadPage
				|| group instanceof MarkSeenThreadList || group instanceof SimpleEvent
				|| super.isGroupAllowed(group);
	}

	@Override
	public void setGroup(EventBase group) {
		super.setGroup(group);
		if (group instanceof ThreadPage) {
			ThreadPage msg = (ThreadPage) group;
			// onMarkRead pages are ignored; only pages for this thread's id are shown, with older
			// pages flagged.
			if (msg.filter == ThreadFilter.onMarkRead)
				return;
			MessageThread newThread = msg.thread;
			if (adapter4.threadList.objectId.equals(msg.thread.objectId))
				showThread(newThread, msg.filter == ThreadFilter.older);
		} else if (group instanceof MarkSeenThreadList) {
			MarkSeenThreadList msg = (MarkSeenThreadList) group;
			if (!msg.markSeen) {
				MessageThread newThread = FacebookListUtils
						.findByObjectId(msg.getItems(), adapter4.threadList.objectId);
				// When no thread matches, showThread returns on the null.
				showThread(newThread, false);
			}
		} else if (group instanceof SimpleEvent) {
			ChatMessage message;
			if (group instanceof ThreadMessageEvent)
				message = ((ThreadMessageEvent) group).thread;
			else if (group instanceof ThreadEvent)
				message = ((ThreadEvent) group).thread;
			else
				return;
			// Pending messages are matched by localId, and their status is stored under the
			// message's id.
			ChatMessage pendingMessage = PhotoCollections.findById(adapter4.threadList.pendingMessages,
					message.id);
			if (pendingMessage != null) {
				adapter4.seenIds.put(pendingMessage.objectId, message.status);
				adapter4.notifyDataSetChanged();
			}
		} else {
			connectErrorBar.onConnectionEvent(group);
		}
	}

	private void showThread(MessageThread newThread, boolean isOlder) {
		if (newThread == null)
			return;
		// When the new thread has no messages, the old ones carry over as a copy and a thread with
		// unread messages is reloaded instead of redrawn.
		List<ChatMessage> oldMessages = adapter4.threadList.pendingMessages;
		adapter4.threadList = newThread;
		firstLoad = false;
		if (adapter4.threadList.pendingMessages == null) {
			if (oldMessages != null)
				adapter4.threadList.pendingMessages = Lists.copyOf(oldMessages);
			if (adapter4.threadList.unreadCount != 0)
				refresh();
		} else {
			adapter4.unreadStart = newThread.unreadCount;
			adapter4.refresh(isOlder);
			adapter4.notifyDataSetChanged();
			markUnread();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// screenActive stays false from pause until the window regains focus.
		screenActive = false;
		saveReadState();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
			screenActive = true;
	}

	@Override
	public void refresh() {
		loadMessages(false);
	}

	void loadMessages(boolean olderThanThread) {
		Task task = new ThreadSyncTask(adapter4.threadList, olderThanThread, this);
		runTask(task);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.messages;
	}

	/**
	 * position must be a valid index into threads, or get throws.
	 */
	public static final void open(List<MessageThread> threads, int position, ActivityWithProgress activity) {
		ActivityLauncher.launchActivity(activity, MessagesActivity.class, threads.get(position));
	}

	private void markUnread() {
		// Only non-zero statuses are copied into seenIds.
		for (ChatMessage message : adapter4.threadList.pendingMessages) {
			if (message.status != 0)
				adapter4.seenIds.put(message.objectId, message.status);
		}
	}

	@Override
	public boolean isLoading() {
		boolean ready = true;
		if (adapter4 != null) {
			// Not ready when areAllEmpty is false for the messages and either a load already
			// happened or nothing is unread.
			if (!CollectionUtils.areAllEmpty(adapter4.threadList.pendingMessages) && (!firstLoad || adapter4.threadList.unreadCount == 0))
				ready = false;
		}
		if (!ready)
			firstLoad = false;
		return ready;
	}

	private void loadThreadMessages() {
		if (adapter4.threadList.pendingMessages == null)
			adapter4.threadList.pendingMessages = Database2.conversations.getMessageStore().getMessagesFor(
					adapter4.threadList);
	}

	private void bindHeader() {
		// Reply is possible only with a non-empty key; otherwise the send box hides and a notice
		// shows.
		boolean canReply = StringUtils.isNotEmpty(adapter4.threadList.key);
		ViewUtils.setViewVisible(this, R.id.send_message_layout, canReply);
		TextView text = (TextView) ViewUtils.setViewVisible(this, R.id.messages_no_reply, !canReply);
		if (!canReply) {
			TextBuilder builder = new TextBuilder(text);
			builder.append("You can't reply to updates");
			builder.setColor(R.color.text_primary);
			builder.apply();
		}
	}

	private void refreshAdapter() {
		adapter4.refresh(false);
	}
}
