/*
 * Enables the form's end date and end time pickers while the watched button is checked and
 * disables them when it is unchecked.
 */
package com.jalnetor.amigoconnect.facebook.event.ui2;

import android.widget.CompoundButton;

class DateEnableListener implements CompoundButton.OnCheckedChangeListener {
	DateEnableListener(EventEditView form) {
		this.form = form;
	}

	final EventEditView	form;

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		boolean v = isChecked;
		form.endDatePicker.setEnabled(v);
		form.endTimePicker.setEnabled(v);
	}
}
