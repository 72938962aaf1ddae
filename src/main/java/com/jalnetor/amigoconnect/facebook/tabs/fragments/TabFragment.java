/*
 * Base for tab fragments. When its activity is created, it registers with the host's tabs adapter,
 * runs onLoad and counts one load request; being made menu-visible counts another. onFirstLoad
 * runs on the second request, so a tab loads once it has been both created and shown, in either
 * order. It also passes tasks to the host activity and shows pictures when a GetPictureTask
 * finishes.
 */
package com.jalnetor.amigoconnect.facebook.tabs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.callbacks.GroupActions;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.photos.tasks.GetPictureTask;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityWithTabs;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.commons.diagnostic.Track;

public abstract class TabFragment extends Fragment implements GroupActions, EventReceiver {
	protected BaseAdapter	adapter;
	/**
	 * Counts ensureLoaded calls and is never reset, so onFirstLoad runs at most once per instance;
	 * e.g. onActivityCreated gives 1, becoming visible gives 2 and loads, and later visibility
	 * gives 3 with no reload.
	 */
	private int				loadCount	= 0;

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentActivity activity = getActivity();
		// Only a tabs host gets the registration, so the adapter's cache holds this instance even
		// after a recreate.
		if (activity instanceof ActivityWithTabs) {
			ActivityWithTabs activity2 = (ActivityWithTabs) activity;
			activity2.getTabsController().getAdapter().onFragmentCreated(this);
		}
		onLoad(savedInstanceState);
		ensureLoaded();
	}

	protected void onLoad(Bundle savedInstanceState) {
	}

	protected void onFirstLoad() {
	}

	@Override
	public void setMenuVisibility(boolean menuVisibility) {
		super.setMenuVisibility(menuVisibility);
		if (menuVisibility)
			ensureLoaded();
	}

	public void onTabShown() {
	}

	public boolean isLoaded() {
		return loadCount >= 2;
	}

	public void ensureLoaded() {
		loadCount++;
		// Loads on exactly the second call.
		if (loadCount == 2) {
			onFirstLoad();
			// isEmpty is false here unless overridden; when it is true, clear runs, which in
			// UnionTabFragment starts the load task.
			if (isEmpty())
				clear();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the layout root's own layout params are not applied against
		// the container.
		return inflater.inflate(getLayoutId(), null);
	}

	protected abstract int getLayoutId();

	@Override
	public void setGroup(EventBase group) {
	}

	@Override
	public boolean isGroupAllowed(EventBase group) {
		return false;
	}

	@Override
	public boolean contains(Task task) {
		return false;
	}

	@Override
	public boolean isMemberAllowed(Task task) {
		return false;
	}

	@Override
	public void runTask(Task task) {
		// Null while the fragment is detached, in which case the task is only logged and dropped.
		ActivityWithProgress progressActivity = getProgressActivity();
		if (progressActivity == null)
			Track.me("Dev", "Can not add task from fragment: %s", task);
		else
			progressActivity.runTask(task);
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	public ActivityWithProgress getProgressActivity() {
		// The cast throws ClassCastException if the host is not an ActivityWithProgress; it gives
		// null when detached.
		return (ActivityWithProgress) getActivity();
	}

	protected ActivityWithTabs getTabsActivity() {
		return (ActivityWithTabs) getActivity();
	}

	protected Intent getIntentOrNull() {
		ActivityWithProgress activity2 = getProgressActivity();
		return activity2 == null ? null : activity2.getIntent();
	}

	protected String getUserIdArg() {
		ActivityWithProgress activity2 = getProgressActivity();
		return activity2 == null ? null : activity2.getUserFid();
	}

	protected FacebookUser getUserFromArg() {
		String id = getUserIdArg();
		// The id from the host activity is looked up through findByName; with no host this is
		// null.
		return id == null ? null : FacebookUser.findByName(id);
	}

	@Override
	public void onEvent(Task task) {
		if (task instanceof GetPictureTask) {
			GetPictureTask task2 = (GetPictureTask) task;
			ImageSource source = task2.photo;
			// On success the bitmap goes to the waiting view, if any, and the adapter is refreshed
			// so rows bind again; on failure the source's bitmap is cleared.
			if (task2.isSuccess()) {
				if (task2.imageView != null)
					task2.imageView.setImageBitmap(source.getBitmap());
				if (adapter != null)
					adapter.notifyDataSetChanged();
			} else
				source.clearBitmap();
		}
	}
}
