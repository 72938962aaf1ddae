/*
 * Switches EventForm between its search bar and its normal bar when the matching button is
 * clicked, then calls doneListener.
 */
package com.jalnetor.amigoconnect.facebook.event.ui2;

import android.view.View;

class FormClickListener implements View.OnClickListener {
	final EventForm outer;

	FormClickListener(EventForm eventForm) {
		outer = eventForm;
	}

	@Override
	public void onClick(View v) {
		if (v == outer.searchButton)
			outer.showMode(outer.searchModeBar);
		else if (v == outer.closeSearchButton)
			outer.showMode(outer.normalModeBar);
		else
			throw new RuntimeException();
		outer.doneListener.onDone();
	}
}
