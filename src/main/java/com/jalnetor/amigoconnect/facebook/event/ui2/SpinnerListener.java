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
		// Selections reach changeListener only while acceptsSelection() is true.
		if (outer.acceptsSelection())
			outer.changeListener.onChanged();
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
