/*
 * Shows one event in a ProgressView: bindEvent copies the event's name, owner picture and several
 * text fields into the views, then calls updateStatusSpinner to fill the reply spinner. That
 * method rebuilds the spinner's adapter only when the set of choices must change and otherwise
 * just moves the selection. When the selection already matches the event's status, it changes
 * nothing. Spinner positions map to status codes as position plus one in both directions.
 */
package com.jalnetor.amigoconnect.facebook.event.ui2;

import android.text.method.ScrollingMovementMethod;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.util.DateFormatter;
import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.GuestStatus;
import com.jalnetor.amigoconnect.facebook.views.ProgressView;
import com.jalnetor.yura.commons.widgets.Adapters;
import com.jalnetor.yura.commons.util.BoolInts;
import com.jalnetor.yura.commons.util.ViewUtils;

public class EventDetailView extends ProgressView {

	private GuestStatus[] rsvpOptions = null;
	/**
	 * Field initialisers run after super(activity) returns and before the constructor body, so
	 * findView can already be used here.
	 */
	public final TextView descriptionView = (TextView) findView(R.id.event_description);
	public final TextView locationView;
	public final TextView startView;
	public final TextView endView;
	public final Spinner statusSpinner;

	public EventDetailView(ActivityWithProgress activity) {
		super(activity);
		descriptionView.setMovementMethod(new ScrollingMovementMethod());

		locationView = (TextView) findView(R.id.event_location);
		startView = (TextView) findView(R.id.event_start);
		endView = (TextView) findView(R.id.event_end);
		statusSpinner = (Spinner) findView(R.id.event_my_status);
		// The tag stays 0 until updateStatusSpinner first selects an item, and it is 1 from then
		// on.
		statusSpinner.setTag(0);
	}

	public void bindEvent(Event event) {
		titleView.setText(event.name);
		event.owner.image.show(pictureView, getActivity(), false, true);
		ViewUtils.setTextOrHide(descriptionView, event.eventId);
		startView.setText(DateFormatter.formatDateTime(event.endTime));
		endView.setText(DateFormatter.formatDateTime(event.lastUpdate));
		ViewUtils.setTextOrHide(locationView, event.title);
		updateStatusSpinner(event);
	}

	public void updateStatusSpinner(Event event) {
		SpinnerAdapter oldAdapter = statusSpinner.getAdapter();
		int oldCount = oldAdapter == null ? 0 : oldAdapter.getCount();
		int internalSelection = 0;
		GuestStatus status = event.status;
		// The three reply choices are built once and reused for every later event.
		if (rsvpOptions == null) {
			rsvpOptions = new GuestStatus[3];
			rsvpOptions[0] = GuestStatus.Attending;
			rsvpOptions[1] = GuestStatus.Unsure;
			rsvpOptions[2] = GuestStatus.Declined;
		}
		boolean showNotReply = status == GuestStatus.NotReply;
		boolean isOwner = event.isOwner();
		// the adapter is rebuilt when its item count no longer matches the choices to show
		if (oldCount != 0) {
			// Example: an owner's spinner with 2 items is kept, while 3 or 4 items for an owner
			// mean a rebuild. For others, 4 items without NotReply, or 3 items with it, also force
			// a rebuild.
			if (oldCount != 2 && isOwner)
				oldCount = 0;
			else if (oldCount == 4 && !showNotReply)
				oldCount = 0;
			else if (oldCount == 3 && showNotReply)
				oldCount = 0;
		}
		String[] items;
		if (oldCount == 0) {
			if (!isOwner) {
				// Non-owners get the three choices plus a trailing "Not reply" item only when the
				// status is NotReply, which makes 4 items instead of 3.
				int extra = BoolInts.toInt(showNotReply);
				items = new String[rsvpOptions.length + extra];
				for (int i = 0; i < 3; i++)
					items[i] = EventListUtils.getInviteStatusText(rsvpOptions[i]);
				if (showNotReply)
					items[(items.length - 1)] = "Not reply";
				internalSelection = -1;
			} else {
				items = new String[2];
				items[0] = EventListUtils.getInviteStatusText(GuestStatus.Attending);
				items[1] = EventListUtils.getInviteStatusText(GuestStatus.Declined);
				// Owners see only Attending and Declined, so any other status, Unsure included,
				// selects index 1.
				if (status != GuestStatus.Attending) {
					internalSelection = 1;
				}
			}
			ArrayAdapter<String> adapter = Adapters.create(getActivity(), items);
			statusSpinner.setAdapter(adapter);
		} else {
			GuestStatus statusBySelection = EventListUtils.inviteStatusFromCode(statusSpinner.getSelectedItemPosition() + 1);
			// The selection already matches the status, so the spinner and its tag are left
			// untouched.
			if (status == statusBySelection)
				return;
			internalSelection = -1;
		}
		if (internalSelection == -1)
			internalSelection = EventListUtils.getInviteStatusCode(status) - 1;
		statusSpinner.setTag(Integer.valueOf(1));
		statusSpinner.setSelection(internalSelection);
	}
}
