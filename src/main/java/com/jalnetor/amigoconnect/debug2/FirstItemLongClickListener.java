/*
 * On a long press, asks the page that owns EventsDebugButtons to open the event named "first".
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;

class FirstItemLongClickListener implements View.OnLongClickListener {

	final EventsDebugButtons owner;

	FirstItemLongClickListener(EventsDebugButtons owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View view) {
		owner.owner.openEvent("first");
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
