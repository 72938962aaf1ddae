package com.jalnetor.amigoconnect.facebook.messages.sync;

import com.jalnetor.amigoconnect.app.AccountManager.AppSettings;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.messages.events.MarkSeenThreadList;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.sync.tasks.MessageSyncTask;
import com.jalnetor.amigoconnect.facebook.messages.helpers.ThreadUtils;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.ListTask;
import com.jalnetor.amigoconnect.facebook.tasks.queue.TaskQueue;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.BoolInts;

import java.util.Collections;
import java.util.List;

public class ThreadsLoadTask extends ListTask<MessageThread> {

	private final int pageSize;
	private final boolean refresh;
	private List<MessageThread> threads;
	private boolean fromCache;

	private TaskQueue changes = new TaskQueue();
	private SyncState<MessageThread> table = new SyncState<MessageThread>(MessageThread.class);

	public ThreadsLoadTask(List<MessageThread> items, EventReceiver receiver, boolean refresh, int pageSize) {
		super(receiver);
		if (items != null) {
			this.threads = Lists.copyOf(items);
		}
		this.useObjectId = false;
		this.pageSize = pageSize;
		this.refresh = refresh;
	}

	public ThreadsLoadTask(List<MessageThread> items, EventReceiver receiver, boolean refresh) {
		this(items, receiver, refresh, 0);
	}

	public boolean isFromCache() {
		return fromCache;
	}

	@Override
	protected void execute() throws Exception {
		int cache = 1;
		if (threads == null) {
			threads = Database2.conversations.findAll();
		}
		if (threads == null) {
			threads = Lists.newList();
		}

		// The sync task holds the same table object that storeThreads fills later, and it is
		// queued here before any thread is stored.
		MessageSyncTask syncTask = new MessageSyncTask(table);
		changes.enqueue(syncTask);

		List<MessageThread> updated = ThreadUtils.fetchThreadsSince(threads, refresh);

		int mode = AppSettings.getMode();
		// A first load or refresh returning 60 threads gives cache 1, and 20 threads gives 0.
		// Otherwise the stored mode is reused unless it is -1, which leaves 1.
		if (threads.isEmpty() || refresh) {
			cache = BoolInts.toInt(updated.size() >= 50);
		} else {
			if (mode != -1) {
				cache = mode;
			}
		}
		fromCache = BoolInts.toBoolean(cache);

		storeThreads(updated);
		// Settings are written only when the chosen value differs from the stored one.
		if (cache != mode) {
			AppSettings.setMode(cache);
		}

		LinkCache.getInstance().commit();
		Database2.applyChanges(changes);

		onThreadsLoaded(updated);
	}

	protected void storeThreads(List<MessageThread> items) throws Exception {
		table.values = items;

		for (int i = 0; i < items.size(); i++) {
			MessageThread item = items.get(i);
			// Matched threads are taken out of threads, so after the loop it holds only known
			// threads the server did not return.
			MessageThread old = FacebookListUtils.removeByObjectId(threads, item.objectId);
			if (old == null) {
				// A thread new to the list is a change the screens must show.
				table.updatedIds.add(item.objectId);
				if (item.unreadCount == 0) {
					item.unreadCount = -1;
				}
			} else {
				if (item.test(old)) {
					table.updatedIds.add(item.objectId);
				}
				if (item.pendingMessages == null) {
					// Restore pending messages so they won't be overwritten.
					item.pendingMessages = old.pendingMessages;
				}
			}
		}

		// Here newly loaded and unchanged threads are gathered.
		items.addAll(threads);
		Collections.sort(items);
	}

	private void onThreadsLoaded(List<MessageThread> items) throws Exception {
		Track.me("Messages", "Total threads: %d", items.size());

		this.items = items;

		if (table.hasChanges() || items.isEmpty()) {
			new MarkSeenThreadList(items).post();
		}
	}

}
