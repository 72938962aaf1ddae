/*
 * Handles taps on an event list. The load-older row starts a sync of past events, and any other
 * row opens the tapped event in EventViewActivity.
 */
package com.jalnetor.amigoconnect.facebook.event.list;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.jalnetor.amigoconnect.facebook.event.activities.EventViewActivity;
import com.jalnetor.amigoconnect.facebook.event.adapter.EventsWithLoadMoreAdapter;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;
import com.jalnetor.amigoconnect.facebook.event.task.EventSyncTask;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityWithTabs;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final EventListFragment fragment;

	ListItemClickListener(EventListFragment aFragment) {
		fragment = aFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> aParent, View aView, int aPosition, long aId) {
		Adapter _adapter = aParent.getAdapter();
		// This is checked first because the load-older row sits at the position just past the last
		// event, which has no event to open.
		if (_adapter.getItemViewType(aPosition) == EventsWithLoadMoreAdapter.TYPE_LOAD_MORE) {
			loadMoreEvents();
			return;
		}
		ActivityWithTabs _activity = fragment.getProgressActivity();
		if (_activity == null)
			return;
		EventViewActivity.launch(_activity, fragment.getEvents().get(aPosition));
	}

	private void loadMoreEvents() {
		// Unlike clear, which passes null, this passes the list already shown, together with
		// EventTime.Past.
		EventSyncTask _task = new EventSyncTask(fragment.getEvents(), EventTime.Past, fragment.getProgressActivity());
		fragment.runTask(_task);
		return;
	}
}
