package com.jalnetor.amigoconnect.facebook.event.ui2;

import android.view.View;
import android.widget.AdapterView;

class SpinnerListener implements AdapterView.OnItemSelectedListener {
	final EventForm outer;

	SpinnerListener(EventForm eventForm) {
		outer = eventForm;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterview, View view, int position, long id) {
		// Selections are reported only in normal mode, where the status spinner filters.
		if (outer.isNormalMode())
			outer.doneListener.onDone();
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
