/*
 * Applies a finished task to ListUsersFragment. For a FetchUsersTask it loads the fetched users
 * into the adapter, then drops the excluded ones; every task is then forwarded to the activity,
 * and the list is redrawn.
 */
package com.jalnetor.amigoconnect.facebook.user.list;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.tasks.FetchUsersTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;

import java.util.List;

class SelectionUpdater implements Runnable {

	final ListUsersFragment fragment;

	private final Task event;

	private final ActivityWithProgress progress;

	SelectionUpdater(ListUsersFragment _fragment, Task _event, ActivityWithProgress _parent) {
		fragment = _fragment;
		event = _event;
		progress = _parent;
	}

	@Override
	public void run() {
		if (event instanceof FetchUsersTask) {
			List<FacebookUser> items = ((FetchUsersTask) event).getItems();
			fragment.adapter.setItems(items);
			fragment.removeExcluded();
		}

		progress.onEvent(event);

		fragment.adapter.notifyDataSetChanged();
	}
}
