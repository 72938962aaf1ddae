package com.jalnetor.amigoconnect.facebook.event.ui2;

import android.view.View;

class FormClickListener implements View.OnClickListener {
	final EventForm outer;

	FormClickListener(EventForm eventForm) {
		outer = eventForm;
	}

	@Override
	public void onClick(View v) {
		// Only the left and right buttons are valid; any other view throws.
		if (v == outer.leftButton)
			outer.switchTo(outer.leftTarget);
		else if (v == outer.rightButton)
			outer.switchTo(outer.rightTarget);
		else
			throw new RuntimeException();
		outer.changeListener.onChanged();
	}
}
