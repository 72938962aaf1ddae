/*
 * Lists events in two tabs, present first and past second, and offers an add action that opens
 * EventAddActivity with the present tab's events. On destroy, each created tab's list is passed to
 * EventListUtils.loadEventsAsync with the EventTime that matches its index. When an event view
 * returns with code 785 and a declined flag, the event with that id is removed from whichever tab
 * holds it and from the database, and that tab is shown again.
 */
package com.jalnetor.amigoconnect.facebook.event.activities;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.event.list.EventListFragment;
import com.jalnetor.amigoconnect.facebook.event.list.PastEventsFragment;
import com.jalnetor.amigoconnect.facebook.event.list.PresentEventsFragment;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;
import com.jalnetor.amigoconnect.facebook.util.FacebookMappers;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookMenus;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityWithTabs;
import com.jalnetor.amigoconnect.facebook.tabs.config.TabsConfig;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.TabFragment;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.ResourceHelper;

import java.util.List;

public class EventsActivity extends ActivityWithTabs {
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		FacebookMenus.addAddEventItem(menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean processed = false;

		// The add item is recognised by the id R.drawable.plus. It reuses the add listener, with a
		// null view.
		if (menuItem.getItemId() == R.drawable.plus) {
			addListener.onClick(null);
			processed = true;
		}

		return processed ? true : super.onOptionsItemSelected(menuItem);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		int pages = getTabCount();
		// The loop maps index 0 to Present and every other index to Past, so any tab count other
		// than two is rejected with an exception.
		if (pages != 2)
			throw new RuntimeException();

		for (int i = 0; i < pages; i++) {
			EventListFragment fragment = (EventListFragment) getTab(i);

			// Tabs that were never created are skipped.
			if (fragment == null)
				continue;

			List<Event> events = fragment.getEvents();

			EventTime time = i == 0 ? EventTime.Present : EventTime.Past;
			EventListUtils.loadEventsAsync(events, time);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK)
			if (requestCode == 785)
				removeDeclinedEvent(data);
			else
				super.onActivityResult(requestCode, resultCode, data);
		else
			super.onActivityResult(requestCode, resultCode, data);
	}

	private void removeDeclinedEvent(Intent data) {
		// Is event declined?
		if (!data.getBooleanExtra("com.jalnetor.amigoconnect.extra.EXTRA_EVENT_DECLINED", false))
			return;

		// -1 is the default for a missing id and ends handling without any change.
		int eventId = data.getIntExtra("com.jalnetor.amigoconnect.extra.OBJECT_ID", -1);

		if (eventId == -1)
			return;

		for (int i = 0; i < getTabCount(); i++) {
			EventListFragment fragment = (EventListFragment) getTab(i);

			if (fragment == null)
				continue;

			List<Event> events = fragment.getEvents();
			// Searches each tab by entry id. The first tab that holds the event gets the removal,
			// and the break stops after that one.
			Event event = (Event) Lists.find(events, eventId, FacebookMappers.entryIdMapper);

			if (event == null)
				continue;

			// Remove the declined event from the list and the database
			events.remove(event);
			Database2.eventRepository.deleteById(event.id);
			// Shows the tab again so its list reflects the removal.
			fragment.onTabShown();

			break;
		}
	}

	@Override
	protected TabsConfig createTabsConfig() {
		TabsConfig config = new TabsConfig(this);

		config.titles = ResourceHelper.getStringArray(R.array.events_tabs);
		config.fragmentClasses = getTabClasses();

		return config;
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.events);
	}

	Class<? extends TabFragment>[] getTabClasses() {
		return new Class[] { PresentEventsFragment.class, PastEventsFragment.class };
	}

	/**
	 * Handlers
	 */

	public final View.OnClickListener	addListener	= new AddEventClickListener(this);
}
