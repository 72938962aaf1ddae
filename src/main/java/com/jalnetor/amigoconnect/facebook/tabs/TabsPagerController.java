/*
 * Builds the ViewPager, its FragmentTabsAdapter and the tab indicator from a TabsConfig, then fans
 * GroupActions and EventReceiver calls out to the tab fragments. Event queries and event delivery
 * go to every fragment the adapter has already created, and a query answers true as soon as one
 * fragment accepts. clear and isEmpty act only on the fragment at the pager's current position.
 * Fragments the adapter has not yet created receive none of these calls.
 */
package com.jalnetor.amigoconnect.facebook.tabs;

import android.support.v4.view.ViewPager;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithMenu;
import com.jalnetor.amigoconnect.facebook.callbacks.GroupActions;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.callbacks.status.IntListener;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tabs.adapters.FragmentTabsAdapter;
import com.jalnetor.amigoconnect.facebook.tabs.config.TabsConfig;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.TabFragment;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.TypeUtils;
import com.viewpagerindicator.TabPageIndicator;

public class TabsPagerController implements GroupActions, EventReceiver {

	private final ViewPager pager;
	private final TabPageIndicator indicator;
	private final FragmentTabsAdapter adapter;
	private final ActivityWithMenu activity;

	public TabsPagerController(TabsConfig config) {
		activity = config.menu;
		pager = (ViewPager) Lists.findView(activity, R.id.pager);
		// Keeps up to seven pages on each side of the current one alive, so those tabs stay
		// created and keep receiving the broadcast calls after the user scrolls away.
		pager.setOffscreenPageLimit(7);
		adapter = new FragmentTabsAdapter(activity.getSupportFragmentManager(), config.fragmentClasses, config.titles);
		pager.setAdapter(adapter);
		{
			// Page selection is reported only when a callback is configured
			IntListener callback = config.callback;
			if (callback != null)
				pager.setOnPageChangeListener(new PageChangeListener(this, callback));
		}
		// setViewPager needs the pager to have its adapter already, so the indicator is bound only
		// after setAdapter.
		indicator = (TabPageIndicator) Lists.findView(activity, R.id.indicator);
		indicator.setViewPager(pager);
	}

	public void refreshTabs() {
		for (TabFragment fragment : adapter.getCreatedFragments()) {
			fragment.onTabShown();
		}
	}

	public int getCurrentPosition() {
		return pager.getCurrentItem();
	}

	public void selectTab(int index) {
		pager.setCurrentItem(index, true);
	}

	public TabPageIndicator getIndicator() {
		return indicator;
	}

	public FragmentTabsAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setGroup(EventBase eventBase) {
		for (TabFragment fragment : adapter.getCreatedFragments()) {
			// Only fragments that accept the event receive it, and each of them gets the same
			// event object.
			if (fragment.isGroupAllowed(eventBase)) {
				Track.me("Dev", "Fire app event (from %s): %s ", TypeUtils.getTypeName(fragment), eventBase);
				fragment.setGroup(eventBase);
			}
		}
	}

	@Override
	public boolean isGroupAllowed(EventBase eventBase) {
		for (TabFragment fragment : adapter.getCreatedFragments()) {
			if (fragment.isGroupAllowed(eventBase))
				return true;
		}
		return false;
	}

	@Override
	public boolean contains(Task task) {
		for (TabFragment fragment : adapter.getCreatedFragments()) {
			if (fragment.contains(task))
				return true;
		}
		return false;
	}

	@Override
	public boolean isMemberAllowed(Task task) {
		for (TabFragment fragment : adapter.getCreatedFragments()) {
			if (fragment.isMemberAllowed(task))
				return true;
		}
		return false;
	}

	@Override
	public void runTask(Task task) {
		// Running a task is not supported through the tabs; any call throws.
		throw new IllegalStateException();
	}

	@Override
	public void clear() {
		TabFragment fragment = getCurrentTab();
		if (fragment != null)
			fragment.clear();
	}

	@Override
	public boolean isEmpty() {
		TabFragment fragment = getCurrentTab();
		// When no fragment exists at the current position, the pager reports not empty.
		return fragment == null ? false : fragment.isEmpty();
	}

	@Override
	public void onEvent(Task task) {
		for (TabFragment fragment : adapter.getCreatedFragments()) {
			fragment.onEvent(task);
		}
	}

	/**
	 * Callers check for null because the adapter may have no fragment at the current position.
	 */
	private TabFragment getCurrentTab() {
		int position = pager.getCurrentItem();
		return adapter.getFragmentAt(position);
	}

	/**
	 * Drops the adapter's fragment references; the activity calls this from onDestroy.
	 */
	public void refreshAdapter() {
		adapter.clearFragments();
	}
}
