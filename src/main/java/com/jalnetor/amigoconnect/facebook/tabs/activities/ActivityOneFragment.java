package com.jalnetor.amigoconnect.facebook.tabs.activities;

import android.os.Bundle;

import com.jalnetor.amigoconnect.activity.ActivityWithClickableSpan;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.TabFragment;

/**
 * Hosts a single TabFragment and routes events, back handling and event queries to it.
 */
public abstract class ActivityOneFragment<T extends TabFragment> extends ActivityWithClickableSpan {

	private T fragment;

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		getFragment().ensureLoaded();
	}

	/**
	 * Looked up once and then cached. The container must hold a T by the time content is created,
	 * or these calls fail.
	 */
	@SuppressWarnings("unchecked")
	protected T getFragment() {
		return fragment == null ? (fragment = (T) getSupportFragmentManager().findFragmentById(getFragmentContainerId()))
				: fragment;
	}

	@Override
	protected void onEventReceived(Task t) {
		super.onEventReceived(t);
		getFragment().onEvent(t);
	}

	@Override
	public void dispatchAppEvent(EventBase eventBase) {
		super.dispatchAppEvent(eventBase);
		getFragment().setGroup(eventBase);
	}

	@Override
	public boolean canHandleAppEvent(EventBase eventBase) {
		// Here the fragment is asked first, ahead of the inherited check.
		return getFragment().isGroupAllowed(eventBase) || super.canHandleAppEvent(eventBase);
	}

	@Override
	public boolean canHandleDataEvent(Task t) {
		return super.canHandleDataEvent(t) || getFragment().contains(t);
	}

	@Override
	public boolean canHandleEvent(Task t) {
		return super.canHandleEvent(t) || getFragment().isMemberAllowed(t);
	}

	@Override
	public void handleBack() {
		// Back clears the fragment's state, and going back is allowed only once the fragment is
		// empty.
		getFragment().clear();
	}

	@Override
	public boolean canGoBack() {
		return getFragment().isEmpty();
	}

	protected abstract int getFragmentContainerId();
}
