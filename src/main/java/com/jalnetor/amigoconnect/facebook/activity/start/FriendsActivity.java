/*
 * Shows the user's friends in a searchable grid. loadArguments first fills the grid from the local
 * friends table. refresh runs a FriendsListTask seeded with the current items, and when that task
 * reports back, onPhotoLoaded hands its items to showFriends. showFriends sorts them, updates the
 * adapter and the count, and clears the stored new-friends counter. Tapping a cell opens that
 * friend's profile through FriendsItemClickListener.
 */
package com.jalnetor.amigoconnect.facebook.activity.start;

import android.os.Bundle;
import android.widget.GridView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithClickableSpan;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.user.tasks.FriendsListTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.sync.event.UnreadCountEvent;
import com.jalnetor.amigoconnect.facebook.user.friends.FriendsGridAdapter;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class FriendsActivity extends ActivityWithClickableSpan {

	FriendsGridAdapter adapter;

	@Override
	protected void loadArguments(Bundle b) {
		GridView grid = (GridView) Lists.findView(this, R.id.friends_grid);
		grid.setOnItemClickListener(new FriendsItemClickListener(this));
		List<FacebookUser> list = Database2.friends.findAll();
		// The adapter is stored in both fields before showFriends runs. showFriends and the click
		// listener read this class's field; the base field serves search and picture updates.
		super.adapter = adapter = new FriendsGridAdapter(this, grid);
		showFriends(list);
	}

	@Override
	protected void onPhotoLoaded(Task task) {
		if (task instanceof FriendsListTask)
			showFriends(((FriendsListTask) task).getItems());
		else
			super.onPhotoLoaded(task);
	}

	private void showFriends(List<FacebookUser> friends) {
		// Sorts in place using FacebookUser's natural order, so the list passed in is reordered,
		// including a task's result list.
		Collections.sort(friends);
		adapter.setItems(friends);
		showCount(CollectionUtils.getSize(friends));
		clearNewFriendsCount();
	}

	@Override
	public boolean isLoading() {
		// Counts as loading while the adapter holds no items, so an empty friends list keeps this
		// true.
		return CollectionUtils.areAllEmpty(new Collection[] { adapter.getItems() });
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.title_friends);
	}

	@Override
	public void refresh() {
		try {
			// The current items are handed to FriendsListTask. Failures while creating or
			// submitting it go to ErrorActivity.
			runTask(new FriendsListTask(adapter.getItems(), this));
		} catch (Exception e) {
			ErrorActivity.show(this, e);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.friends;
	}

	@Override
	protected int getCountTitleResId() {
		return R.string.friends_count;
	}

	@Override
	protected boolean hasSearch() {
		return true;
	}

	private void clearNewFriendsCount() {
		int count = AccountManager.AppSettings.getNewFriendsCount();
		// The settings write and the UnreadCountEvent happen only for a positive stored count.
		// Repeated refreshes therefore post the event once, until a new count is stored.
		if (count <= 0)
			return;
		AccountManager.AppSettings.setNewFriendsCount(0);
		new UnreadCountEvent(0, 2).post();
	}
}
