/*
 * Calls EventForm's doneListener whenever a watched box changes, whatever the box or its new
 * state.
 */
package com.jalnetor.amigoconnect.facebook.event.ui2;

import android.widget.CompoundButton;

class FormCheckListener implements CompoundButton.OnCheckedChangeListener {
	final EventForm outer;

	FormCheckListener(EventForm eventForm) {
		outer = eventForm;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean ischecked) {
		outer.doneListener.onDone();
	}
}
