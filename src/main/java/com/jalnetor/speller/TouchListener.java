/*
 * Forwards every touch on the edit text to the popup's handleTouch, then returns false so the edit
 * text still handles the event itself.
 */
package com.jalnetor.speller;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class TouchListener implements View.OnTouchListener {

	final SuggestionPopup owner;

	TouchListener(SuggestionPopup owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.handleTouch((TextView) v, event);
		return false;
	}

}
