/*
 * Dialog button handler that closes the event generator dialog and starts EventsActivity from the
 * owner's activity. The index of the pressed button is ignored.
 */
package com.jalnetor.amigoconnect.debug2;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalnetor.amigoconnect.facebook.event.activities.EventsActivity;

class OpenEventsClickListener implements DialogInterface.OnClickListener {

	final EventGeneratorDialog owner;

	OpenEventsClickListener(EventGeneratorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		owner.dialog.dialog.dismiss();
		Intent intent = new Intent(owner.activity, EventsActivity.class);
		owner.activity.startActivity(intent);
	}
}
