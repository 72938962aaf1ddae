/*
 * Base tab fragment for one kind of event list, where subclasses choose the EventTime. The list is
 * loaded lazily from Database2 on first access, which also starts an async refresh, and results
 * that arrive through setGroup later replace it. onFirstLoad builds the adapter and click
 * listener. onTabShown then pushes the current list into the adapter and writes the event count
 * into the tab title.
 */
package com.jalnetor.amigoconnect.facebook.event.list;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.event.adapter.EventsAdapter;
import com.jalnetor.amigoconnect.facebook.event.adapter.EventsWithLoadMoreAdapter;
import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.event.updates.EventBatch;
import com.jalnetor.amigoconnect.facebook.event.updates.EventList;
import com.jalnetor.amigoconnect.facebook.event.updates.MembersLoader;
import com.jalnetor.amigoconnect.facebook.event.updates.ReadEvent;
import com.jalnetor.amigoconnect.facebook.event.updates.TypedEventList;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;
import com.jalnetor.amigoconnect.facebook.event.task.EventSyncTask;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tabs.TabsPagerController;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityWithTabs;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.TabsFragment;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public abstract class EventListFragment extends TabsFragment {

	/**
	 * Null until it is first loaded or set. getEvents fills it, but hasNoEvents does not.
	 */
	private List<Event> events;

	@Override
	public void onTabShown() {
		if (adapter != null) {
			((EventsAdapter) adapter).setItems(events);
		}
		updateTabTitle();
	}

	@Override
	public boolean isGroupAllowed(EventBase aGroup) {
		return aGroup instanceof EventList || aGroup instanceof MembersLoader || super.isGroupAllowed(aGroup);
	}

	@Override
	public void setGroup(EventBase aGroup) {
		super.setGroup(aGroup);
		if (aGroup instanceof EventList) {
			// Batch results go only to the base class and are not applied to this list.
			if (aGroup instanceof EventBatch)
				return;
			handleResult((EventList) aGroup);
			return;
		}
		if (aGroup instanceof MembersLoader) {
			MembersLoader _members = (MembersLoader) aGroup;
			// Member loaders get the current list, which triggers a database load if none is held
			// yet.
			_members.handleList(getEvents());
			return;
		}
	}

	protected void handleResult(EventList aGroup) {
		List<Event> _events = aGroup.getItems();
		// Any EventList other than ReadEvent must be a TypedEventList for this cast.
		if (!(aGroup instanceof ReadEvent)) {
			applyEvents((TypedEventList) aGroup);
			return;
		}
		// A ReadEvent carries one event, at index 0, which replaces the entry with the same id.
		// The list refreshes only when such an entry was found.
		Event _event = _events.get(0);
		Event _old = FacebookListUtils.replaceById(getEvents(), _event);
		if (_old == null)
			return;
		onTabShown();
	}

	private void applyEvents(TypedEventList aEvents) {
		List<Event> _events = aEvents.getItems();
		boolean _isPresentTab = aEvents.type == getEventType();
		List<Event> _filtered = EventListUtils.filterEvents(_events, getEventType());
		// An empty Present result meant for the other tab is ignored while nothing is loaded yet.
		if (!_isPresentTab && aEvents.type == EventTime.Present && events == null && _filtered.isEmpty()) {
			return;
		}
		events = _filtered;
		onTabShown();
	}

	private void updateTabTitle() {
		ActivityWithTabs _activity = getTabsActivity();
		if (_activity == null)
			return;
		// Past uses tab index 1 and every other type uses index 0. With 4 events, page title T
		// becomes "T: 4". With none, the plain title is kept.
		int _tabIndex = getEventType() == EventTime.Past ? 1 : 0;
		TabsPagerController _controller = _activity.getTabsController();
		String _origTab = _controller.getAdapter().getPageTitle(_tabIndex).toString();
		// getEvents may load from the database if nothing is held yet.
		int _count = CollectionUtils.getSize(getEvents());
		String _tab = _count > 0 ? String.format("%s: %d", _origTab, _count) : _origTab;
		_controller.getIndicator().setTabName(_tabIndex, _tab);
	}

	protected void setEvents(List<Event> aEvents) {
		events = aEvents;
	}

	@Override
	protected void onFirstLoad() {
		ActivityWithTabs _activity = getProgressActivity();
		if (_activity == null)
			return;
		List<Event> _buffer = getEvents();
		adapter = createAdapter(_buffer, _activity);
		ListView _lv = (ListView) Lists.findView(this, R.id.list_view);
		_lv.setAdapter(adapter);
		_lv.setOnItemClickListener(new ListItemClickListener(this));
		// A null list starts a sync through clear instead of setting the title.
		if (_buffer == null) {
			clear();
			return;
		}
		updateTabTitle();
	}

	private BaseAdapter createAdapter(List<Event> aEvents, ActivityWithProgress aActivity) {
		// Present tabs get the plain adapter, and any other tab gets the one with the load-older
		// row.
		if (getEventType() == EventTime.Present)
			return new EventsAdapter(aEvents, aActivity);
		return new EventsWithLoadMoreAdapter(aEvents, aActivity);
	}

	public List<Event> getEvents() {
		if (events == null) {
			// The database copy is returned at once, and loadEventsAsync starts for the same list
			// and type.
			events = Database2.instance.loadEvents(getEventType());
			EventListUtils.loadEventsAsync(events, getEventType());
		}
		return events;
	}

	protected boolean hasNoEvents() {
		return events != null && events.isEmpty();
	}

	@Override
	public void clear() {
		// Syncs this tab's type with no existing list. Load-more passes the current events
		// instead.
		EventSyncTask _task = new EventSyncTask(null, getEventType(), getProgressActivity());
		runTask(_task);
	}

	protected abstract EventTime getEventType();
}
