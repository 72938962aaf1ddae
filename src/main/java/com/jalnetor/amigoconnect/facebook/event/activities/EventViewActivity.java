/*
 * Shows one event in three tabs, loads the model from the event repository and accepts
 * TypedEventList updates. launch and onPause both pass the event to
 * EventListUtils.removeEventAsync. launch uses request code 785, which EventsActivity checks on
 * return so it can remove a declined event from its lists.
 */
package com.jalnetor.amigoconnect.facebook.event.activities;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.event.ui.EventTabFragment;
import com.jalnetor.amigoconnect.facebook.event.ui.EventViewTab;
import com.jalnetor.amigoconnect.facebook.event.ui.InvitedFriendsTab;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.updates.TypedEventList;
import com.jalnetor.amigoconnect.facebook.helpers.ActivityLauncher;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityUnionFragments;
import com.jalnetor.amigoconnect.facebook.tabs.config.TabsConfig;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.TabFragment;
import com.jalnetor.yura.commons.ResourceHelper;

public class EventViewActivity extends ActivityUnionFragments<Event> {
	public static final void launch(MyActivity activity, Event event) {
		EventListUtils.removeEventAsync(event);
		ActivityLauncher.launchActivity(activity, EventViewActivity.class, event, 785);
	}

	@Override
	protected TabsConfig createTabsConfig() {
		TabsConfig config = new TabsConfig(this);

		config.titles = ResourceHelper.getStringArray(R.array.event_tabs);
		config.fragmentClasses = getTabClasses();

		return config;
	}

	@Override
	protected BaseRepository<Event> createModelLoader() {
		return Database2.eventRepository;
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventListUtils.removeEventAsync(getModel());
	}

	Class<? extends TabFragment>[] getTabClasses() {
		// The order of these classes lines up with the titles from R.array.event_tabs set next to
		// them in createTabsConfig.
		return new Class[] { EventViewTab.class, InvitedFriendsTab.class, EventTabFragment.class };
	}

	@Override
	protected Class<?> getEventClass() {
		return TypedEventList.class;
	}

	@Override
	public int getContentId() {
		return R.string.event;
	}

	@Override
	protected void onModelReplaced(Event oldModel, Event newModel) {
		newModel.comments = oldModel.comments;
	}
}
