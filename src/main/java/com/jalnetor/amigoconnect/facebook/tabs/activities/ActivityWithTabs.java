/*
 * Tabbed activity base that owns a TabsPagerController built from the subclass's TabsConfig on the
 * simple_tabs layout. Event queries ask the activity first and then the created tabs. Group events
 * and photo-loaded tasks go to both, while refresh and loading state act on the current tab. The
 * controller field is null until loadArguments runs, so tab access and event routing before then
 * throw a NullPointerException.
 */
package com.jalnetor.amigoconnect.facebook.tabs.activities;

import android.os.Bundle;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithClickableSpan;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tabs.TabsPagerController;
import com.jalnetor.amigoconnect.facebook.tabs.config.TabsConfig;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.TabsFragment;

/**
 * Builds the tab pager in loadArguments and routes events, refresh and event queries to
 * it.
 */
public abstract class ActivityWithTabs extends ActivityWithClickableSpan {

	private TabsPagerController tabsController;

	protected abstract TabsConfig createTabsConfig();

	/**
	 * Calls onTabShown on every created tab. This and the event methods need loadArguments to
	 * have run.
	 */
	public void reloadTabs() {
		tabsController.refreshTabs();
	}

	@Override
	protected void loadArguments(Bundle savedInstanceState) {
		super.loadArguments(savedInstanceState);
		TabsConfig config = createTabsConfig();
		// The controller finds the pager and indicator views, so it is built after
		// super.loadArguments.
		tabsController = new TabsPagerController(config);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.simple_tabs;
	}

	@Override
	protected void onPhotoLoaded(Task t) {
		super.onPhotoLoaded(t);
		tabsController.onEvent(t);
	}

	/**
	 * The cast fails if the fragment at that position is not a TabsFragment; the result may be
	 * null for a tab the adapter has not created.
	 */
	public TabsFragment getTab(int position) {
		return (TabsFragment) getTabsController().getAdapter().getFragmentAt(position);
	}

	public int getTabCount() {
		return getTabsController().getAdapter().getCount();
	}

	@Override
	public void setGroup(EventBase eventBase) {
		super.setGroup(eventBase);
		tabsController.setGroup(eventBase);
	}

	@Override
	public boolean isGroupAllowed(EventBase eventBase) {
		// The activity's own answer wins, and the tabs are asked only when it returns false.
		return super.isGroupAllowed(eventBase) || tabsController.isGroupAllowed(eventBase);
	}

	@Override
	public boolean contains(Task t) {
		return super.contains(t) || tabsController.contains(t);
	}

	@Override
	public boolean isMemberAllowed(Task t) {
		return super.isMemberAllowed(t) || tabsController.isMemberAllowed(t);
	}

	@Override
	public void refresh() {
		// Only the fragment on the current tab is cleared, not every created tab.
		tabsController.clear();
	}

	@Override
	public boolean isLoading() {
		return tabsController.isEmpty();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after the superclass teardown and drops the adapter's fragment references.
		tabsController.refreshAdapter();
	}

	public TabsPagerController getTabsController() {
		return tabsController;
	}
}
