/*
 * Finds the four event debug buttons in the layout and attaches the shared click listener to each.
 * It also keeps the owning EventsDebugActions, which the long-click listener on the open-event
 * button can reach through this holder.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;
import android.widget.Button;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

public class EventsDebugButtons extends ViewHolder {
	final EventsDebugActions owner;
	public final Button syncEventsButton;
	public final Button syncEventsUnseenButton;
	public final Button markReadEventsButton;
	public final Button openEventButton;

	public EventsDebugButtons(View layout, View.OnClickListener listener, EventsDebugActions owner) {
		super(layout);
		this.owner = owner;
		syncEventsButton = (Button) bind(R.id.debug_sync_events, listener);
		syncEventsUnseenButton = (Button) bind(R.id.debug_sync_events_unseen, listener);
		openEventButton = (Button) bind(R.id.debug_open_event, listener);
		markReadEventsButton = (Button) bind(R.id.debug_mark_read_events, listener);
		openEventButton.setOnLongClickListener(new FirstItemLongClickListener(this));
	}
}
