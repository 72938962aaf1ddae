/*
 * Base for tasks over a list of items. The constructor wraps the list in a SyncState, checks it
 * with shouldProcess and posts the listener event when it passes. execute then writes the list
 * through a SyncUsersTask against getStore, with the friend id sync turned off.
 */
package com.jalnetor.amigoconnect.facebook.tasks.items;

import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.tasks.sync.SyncUsersTask;
import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public abstract class ItemListTask<T extends BaseObject> extends ValidatedTask<T> {

	protected final SyncState<T> items = new SyncState<T>();

	public ItemListTask(List<T> items) {
		this.items.values = items;

		// validate runs inside this constructor, before subclass field initializers have run, so
		// shouldProcess and getListener must not depend on subclass fields.
		if (validate()) {
			EventBase listener = getListener();
			if (listener != null) {
				listener.post();
			}
		}
	}

	@Override
	protected boolean validate() {
		valid = shouldProcess(items.values);
		return valid;
	}

	@Override
	protected void execute() throws Exception {
		// An invalid list writes nothing, but execute still returns normally.
		if (!valid) {
			return;
		}

		// false makes SyncUsersTask skip FriendIdsSyncTask.runSync.
		new SyncUsersTask<T>(items, getStore(), false).runSafely();
	}

	@Override
	public String toString() {
		return String.format("Count: %d. %s", CollectionUtils.getSize(items.values), super.toString());
	}

	protected abstract boolean shouldProcess(List<T> objects);

	protected abstract EventBase getListener();

}
