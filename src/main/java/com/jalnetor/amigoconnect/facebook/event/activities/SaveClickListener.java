/*
 * Forwards clicks on the add form's create button to EventAddActivity.saveEvent, which does all
 * the checking and submitting.
 */
package com.jalnetor.amigoconnect.facebook.event.activities;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	SaveClickListener(EventAddActivity activity) {
		this.activity = activity;
	}

	final EventAddActivity	activity;

	@Override
	public void onClick(View v) {
		activity.saveEvent();
	}
}
