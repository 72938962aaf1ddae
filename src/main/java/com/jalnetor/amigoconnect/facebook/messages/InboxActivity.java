package com.jalnetor.amigoconnect.facebook.messages;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithClickableSpan;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.helpers.MenuItemHelper;
import com.jalnetor.amigoconnect.facebook.messages.adapters.ThreadListAdapter;
import com.jalnetor.amigoconnect.facebook.messages.events.ConnectionState;
import com.jalnetor.amigoconnect.facebook.messages.events.MarkSeenThreadList;
import com.jalnetor.amigoconnect.facebook.messages.events.ThreadPage;
import com.jalnetor.amigoconnect.facebook.messages.helpers.ThreadUtils;
import com.jalnetor.amigoconnect.facebook.messages.chat.ChatManager;
import com.jalnetor.amigoconnect.facebook.messages.errorbar.ConnectErrorBar;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.sync.ThreadsLoadTask;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.yura.commons.ResourceHelper;

import java.util.Collections;
import java.util.List;

public class InboxActivity extends ActivityWithClickableSpan {
	ThreadListAdapter threadAdapter;
	private ConnectErrorBar connectErrorBar;
	private AdapterView.OnItemClickListener itemClickListener = new InboxItemClickListener(this);

	@Override
	protected void loadArguments(Bundle state) {
		// setUpList must run first: it creates threadAdapter, which the next lines fill.
		setUpList();
		connectErrorBar = new ConnectErrorBar(this);
		List<MessageThread> threads = Database2.conversations.findAll();
		threadAdapter.setItems(threads);
		if (threads != null)
			ThreadUtils.persistThreads(threads);
	}

	@Override
	public boolean isLoading() {
		return adapter != null && threadAdapter.getItems() == null;
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.title_threads);
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
		// Every resume redraws the rows and asks chat to connect.
		Injector.get(ChatManager.class).connect();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ChatManager manager = Injector.get(ChatManager.class);
			// Back disconnects chat only when chat is not enabled.
			if (!manager.isChatEnabled())
				manager.disconnect();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItemHelper.addMenuItem(menu, R.drawable.new_message, "+ New message", 1);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		if (item.getItemId() == R.drawable.new_message) {
			// 783 must match the request code checked in onActivityResult.
			NewMessageActivity.launch(this, 783);
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 783) {
			if (resultCode == RESULT_OK)
				handleNewMessage(data);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void handleNewMessage(Intent data) {
		// This key must match the one NewMessageActivity puts on success.
		String threadFid = data.getStringExtra("com.jalnetor.amigoconnect.extra.NEW_MESSAGE_THREAD_FID");
		if (!Strings.isEmpty(threadFid)) {
			List<MessageThread> threads = threadAdapter.getItems();
			int position = FacebookListUtils.indexOfName(threads, threadFid);
			// A thread id not in the current list opens nothing.
			if (position != -1)
				MessagesActivity.open(threads, position, this);
		}
	}

	@Override
	public void setGroup(EventBase group) {
		super.setGroup(group);
		if (group instanceof MarkSeenThreadList) {
			MarkSeenThreadList msg = (MarkSeenThreadList) group;
			// Lists with markSeen true, like the one posted below, are left to the base class.
			if (!msg.markSeen) {
				List<MessageThread> threads = msg.getItems();
				if (threads != null)
					threadAdapter.setItems(threads);
			}
		} else if (group instanceof ThreadPage) {
			List<MessageThread> list = threadAdapter.getItems();
			MessageThread pageThread = ((ThreadPage) group).thread;
			// A page for an unlisted thread is dropped; a listed one replaces its entry, then the
			// list is re-sorted and posted as seen.
			if (FacebookListUtils.removeByObjectId(list, pageThread.objectId) != null) {
				list.add(pageThread);
				Collections.sort(list);
				threadAdapter.setItems(list);
				new MarkSeenThreadList(list, true).post();
			}
		} else {
			// Any other allowed event, such as ConnectionState, goes to the error bar.
			connectErrorBar.onConnectionEvent(group);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		ThreadUtils.persistThreads(threadAdapter.getItems());
	}

	@Override
	public boolean isGroupAllowed(EventBase group) {
		return group instanceof ConnectionState || group instanceof MarkSeenThreadList
				|| group instanceof ThreadPage || super.isGroupAllowed(group);
	}

	@Override
	public void refresh() {
		// Errors building or submitting the load task are shown through ErrorActivity rather than
		// thrown.
		try {
			Task task = new ThreadsLoadTask(threadAdapter.getItems(), this, false);
			runTask(task);
		} catch (Exception ex) {
			ErrorActivity.show(this, ex);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.list_view;
	}

	@Override
	protected boolean hasSearch() {
		return true;
	}

	private void setUpList() {
		ListView listView = (ListView) Lists.findView(this, R.id.list_view);
		threadAdapter = new ThreadListAdapter(this, listView);
		adapter = threadAdapter;
		listView.setOnItemClickListener(itemClickListener);
	}
}
