/*
 * Turns a status spinner choice into an RSVP change for the event shown by EventViewTab. The
 * spinner position is mapped to a status code. An owner's decline must be confirmed through
 * DeclineConfirmListener, and any other choice goes straight to changeStatus.
 */
package com.jalnetor.amigoconnect.facebook.event.ui;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.GuestStatus;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.ui.DialogHelper;

class StatusSpinnerListener implements AdapterView.OnItemSelectedListener {
	final EventViewTab owner;

	StatusSpinnerListener(EventViewTab owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// A tag of 1 makes the spinner skip one selection.
		if ((Integer) owner.eventView.statusSpinner.getTag() == 1) {
			// Resetting the tag to 0 means only one selection is skipped. The tag must already
			// hold an Integer for the check above to work.
			owner.eventView.statusSpinner.setTag(0);
			return;
		}

		Event event = owner.getUnionPage();
		// Codes are one-based: position 0 gives code 1, and position 1 gives code 2.
		GuestStatus status = EventListUtils.inviteStatusFromCode(position + 1);
		// For the owner, position 1 always becomes Declined, which then always asks for
		// confirmation.
		if (position == 1 && event.isOwner())
			status = GuestStatus.Declined;

		if (owner.requiresDeclineConfirm(event, status)) {
			// Returning here leaves the change to DeclineConfirmListener, which calls changeStatus
			// only for the positive button.
			DialogHelper.showMessage(owner.getProgressActivity(), ResourceHelper.getString(R.string.msg_on_event_owner_decline), new DeclineConfirmListener(this, event, status));
			return;
		}

		owner.changeStatus(event, status);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
