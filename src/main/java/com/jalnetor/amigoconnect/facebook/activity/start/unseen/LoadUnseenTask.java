/*
 * Loads every stored event, group, thread and album from Database2, then clears the repository
 * caches and closes the database. It then hands the data to a RefreshTask through the activity's
 * runWhenAlive, and starts or restarts background sync with the refresh flag.
 */
package com.jalnetor.amigoconnect.facebook.activity.start.unseen;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.background.sync.BackgroundSyncController;
import com.jalnetor.commons.diagnostic.Track;

import java.util.List;

public class LoadUnseenTask implements Runnable {

	final UnseenNotifier notifier;
	private final MyActivity activity;
	private final boolean refresh;

	public LoadUnseenTask(MyActivity activity, UnseenNotifier notifier, boolean refresh) {
		this.activity = activity;
		this.notifier = notifier;
		this.refresh = refresh;
	}

	@Override
	public void run() {

		UnseenData data = loadUnseen();

		BaseRepository.clearCaches();
		Database2.close();

		BackgroundSyncController sync = AccountManager.backgroundSync;

		activity.runWhenAlive(new RefreshTask(this, data));
		sync.startOrRestart(refresh);
	}

	private UnseenData loadUnseen() {
		UnseenData data = new UnseenData();

		data.events = Database2.events.loadAll();
		logUnseen(data.events, "events");
		data.groups = Database2.groups.loadAll();
		logUnseen(data.groups, "groups");
		data.threads = Database2.threads.loadAll();
		logUnseen(data.threads, "threads");
		data.photos = Database2.albums.loadAll();
		logUnseen(data.photos, "albums");

		return data;
	}

	private void logUnseen(List<?> list, String name) {
		if (!list.isEmpty()) {
			// The doubled percent sign survives the first format, so "events" becomes "UnseenRead
			// events = %d" and Track.me fills in the size. Empty lists log nothing.
			Track.me("Background", String.format("UnseenRead %s = %%d", name), list.size());
		}
	}

}
