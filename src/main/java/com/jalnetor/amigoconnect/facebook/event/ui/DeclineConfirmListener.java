/*
 * Handles the answer to the decline confirmation that StatusSpinnerListener shows. The positive
 * button applies the chosen status through EventViewTab.changeStatus.
 */
package com.jalnetor.amigoconnect.facebook.event.ui;

import android.content.DialogInterface;

import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.GuestStatus;

class DeclineConfirmListener implements DialogInterface.OnClickListener {
	final StatusSpinnerListener listener;
	private final Event event;
	private final GuestStatus status;

	DeclineConfirmListener(StatusSpinnerListener listener, Event event, GuestStatus status) {
		this.listener = listener;
		this.event = event;
		this.status = status;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other button resets the spinner from the event, so it stops showing the unconfirmed
		// choice.
		if (which == DialogInterface.BUTTON_POSITIVE)
			listener.owner.changeStatus(event, status);
		else
			listener.owner.eventView.updateStatusSpinner(event);
	}
}
