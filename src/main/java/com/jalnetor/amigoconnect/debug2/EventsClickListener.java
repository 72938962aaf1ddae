/*
 * Dispatches clicks from the four event debug buttons to EventsDebugActions by comparing the view
 * with each field of its buttons holder, throws for any other view, and then dismisses the dialog.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;

class EventsClickListener implements View.OnClickListener {
	final EventsDebugActions owner;

	EventsClickListener(EventsDebugActions owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (v == owner.buttons.syncEventsButton) {
			owner.startBackgroundSync();
		} else if (v == owner.buttons.syncEventsUnseenButton) {
			owner.markFirstTwoUnseen();
		} else if (v == owner.buttons.openEventButton) {
			// A normal click uses mode last, which openEvent maps to index 0 of the present list.
			owner.openEvent("last");
		} else if (v == owner.buttons.markReadEventsButton) {
			owner.syncEvents();
		} else {
			throw new RuntimeException();
		}

		owner.dialog.dialog.dismiss();
	}
}
