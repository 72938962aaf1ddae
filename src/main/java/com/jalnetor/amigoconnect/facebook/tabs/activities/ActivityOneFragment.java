/*
 * Base activity for one TabFragment, which it finds by container id and caches. Photo-loaded tasks
 * and group events go to the base class first and then to that fragment. Refresh clears the
 * fragment and loading state is read from its emptiness, so both need the fragment to exist in the
 * layout.
 */
package com.jalnetor.amigoconnect.facebook.tabs.activities;

import android.os.Bundle;

import com.jalnetor.amigoconnect.activity.ActivityWithClickableSpan;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.TabFragment;

/**
 * Hosts a single TabFragment and routes events, refresh and event queries to it.
 */
public abstract class ActivityOneFragment<T extends TabFragment> extends ActivityWithClickableSpan {

	private T fragment;

	@Override
	protected void loadArguments(Bundle savedInstanceState) {
		// Starts the fragment's own loading as soon as arguments load; by then getFragment must be
		// able to find it.
		getFragment().ensureLoaded();
	}

	@SuppressWarnings("unchecked")
	protected T getFragment() {
		// Looked up lazily and cached; if the lookup returns null, every later call repeats it.
		return fragment == null ? (fragment = (T) getSupportFragmentManager().findFragmentById(getFragmentContainerId()))
				: fragment;
	}

	@Override
	protected void onPhotoLoaded(Task t) {
		super.onPhotoLoaded(t);
		getFragment().onEvent(t);
	}

	@Override
	public void setGroup(EventBase eventBase) {
		super.setGroup(eventBase);
		getFragment().setGroup(eventBase);
	}

	@Override
	public boolean isGroupAllowed(EventBase eventBase) {
		// The fragment is asked first here, while contains and isMemberAllowed ask the activity
		// first.
		return getFragment().isGroupAllowed(eventBase) || super.isGroupAllowed(eventBase);
	}

	@Override
	public boolean contains(Task t) {
		return super.contains(t) || getFragment().contains(t);
	}

	@Override
	public boolean isMemberAllowed(Task t) {
		return super.isMemberAllowed(t) || getFragment().isMemberAllowed(t);
	}

	@Override
	public void refresh() {
		// The fragment reloads its data; the screen counts as loading while the fragment is empty.
		getFragment().clear();
	}

	@Override
	public boolean isLoading() {
		return getFragment().isEmpty();
	}

	protected abstract int getFragmentContainerId();
}
