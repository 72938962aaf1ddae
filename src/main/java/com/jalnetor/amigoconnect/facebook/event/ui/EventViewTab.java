/*
 * Tab showing an event's details that lets the user change their RSVP status. The status spinner
 * feeds StatusSpinnerListener, which calls changeStatus to run an RsvpEventTask. The finished task
 * comes back through onEvent to handleStatusChange. That method either stores the new status or,
 * for an owner who declined, closes the screen. onLoad creates eventView, so it must run before
 * onTabShown.
 */
package com.jalnetor.amigoconnect.facebook.event.ui;

import android.os.Bundle;
import android.widget.AdapterView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.event.updates.ReadEvent;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.GuestStatus;
import com.jalnetor.amigoconnect.facebook.event.task.RsvpEventTask;
import com.jalnetor.amigoconnect.facebook.event.ui2.EventDetailView;
import com.jalnetor.commons.diagnostic.Track;

public class EventViewTab extends BaseEventTab {
	/**
	 * Package-visible so StatusSpinnerListener and DeclineConfirmListener can reach its status
	 * spinner.
	 */
	EventDetailView eventView;
	private AdapterView.OnItemSelectedListener statusListener = new StatusSpinnerListener(this);

	@Override
	public void onLoad(Bundle savedInstanceState) {
		eventView = new EventDetailView(getProgressActivity());
		eventView.statusSpinner.setOnItemSelectedListener(statusListener);
		onTabShown();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.event_view;
	}

	@Override
	public void onTabShown() {
		eventView.bindEvent(getUnionPage());
	}

	@Override
	public void onEvent(Task task) {
		if (task instanceof RsvpEventTask)
			handleStatusChange((RsvpEventTask) task);
		else
			super.onEvent(task);
	}

	@Override
	public boolean isMemberAllowed(Task task) {
		// Only RSVP tasks are accepted as this tab's member tasks.
		return task instanceof RsvpEventTask;
	}

	private void handleStatusChange(RsvpEventTask task) {
		Event event = getUnionPage();
		if (task.isSuccess()) {
			// The task reports the status it sent as a GuestStatus.
			GuestStatus newStatus = task.getDeleteTask();
			// When an owner declines their own event, the view is left through onUnionMissing and
			// the status is neither saved nor posted.
			if (requiresDeclineConfirm(event, newStatus)) {
				// The owner declined: close the event view.
				onUnionMissing();
				return;
			}

			// The status is set in memory, announced through ReadEvent and then saved to the
			// database.
			event.status = newStatus;
			new ReadEvent(event).post();
			Database2.instance.save(event);
		}
		// This also runs after a failed task, bringing the spinner back in line with the event's
		// unchanged status.
		eventView.updateStatusSpinner(event);
	}

	final void changeStatus(Event event, GuestStatus status) {
		Track.me("Dev", "Change status to: %s", EventListUtils.getInviteStatusText(status));
		runTask(new RsvpEventTask(event.objectId, event.isOwner(), status, getProgressActivity()));
	}

	final boolean requiresDeclineConfirm(Event event, GuestStatus status) {
		// Only an owner choosing Declined needs confirmation; a guest choosing Declined goes
		// straight to changeStatus.
		return event.isOwner() && status == GuestStatus.Declined;
	}
}
