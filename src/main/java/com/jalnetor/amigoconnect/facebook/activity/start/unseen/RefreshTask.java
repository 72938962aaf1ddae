/*
 * Wraps the loaded threads, events, groups and photos in the event types the notifier accepts and
 * sends each one to update with true. It then posts an UnreadCountEvent carrying the new friends
 * count and the constant 2.
 */
package com.jalnetor.amigoconnect.facebook.activity.start.unseen;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.event.updates.EventBatch;
import com.jalnetor.amigoconnect.facebook.group.list.GroupDocAdapter;
import com.jalnetor.amigoconnect.facebook.messages.events.ThreadListResult;
import com.jalnetor.amigoconnect.facebook.photos.events.albums.AlbumListOpenedEvent;
import com.jalnetor.amigoconnect.facebook.sync.event.UnreadCountEvent;

class RefreshTask implements Runnable {
	final LoadUnseenTask loader;
	private final UnseenData data;

	RefreshTask(LoadUnseenTask it, UnseenData data) {
		loader = it;
		this.data = data;
	}

	@Override
	public void run() {
		loader.notifier.update(new ThreadListResult(data.threads), true);
		loader.notifier.update(new EventBatch(data.events), true);
		loader.notifier.update(new GroupDocAdapter(data.groups), true);
		loader.notifier.update(new AlbumListOpenedEvent(data.photos), true);
		// The friends count is read from the app settings rather than from UnseenData.
		final int count = AccountManager.AppSettings.getNewFriendsCount();
		new UnreadCountEvent(count, 2).post();
	}
}
