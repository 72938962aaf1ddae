/*
 * Dialog button listener that reacts only to the positive button. It copies the dialog's selected
 * date and time into the picker's calendar, then refreshes the picker's text.
 */
package com.jalnetor.my.commons.controls;

import android.content.DialogInterface;

class DateTimePickerClickListener implements DialogInterface.OnClickListener {

	final DateTimePicker picker;

	DateTimePickerClickListener(DateTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			picker.calendar = picker.dialog.getDateTime();
			picker.updateText();
		}
	}

}
