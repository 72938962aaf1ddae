/*
 * Receives the date chosen in a DatePickerDialog, writes it into the owning MyDatePicker's
 * calendar, refreshes the label and, when a listener is registered, reports the new date.
 */
package com.jalnetor.yura.commons.controls.datetime;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

class DateSetHandler implements DatePickerDialog.OnDateSetListener {

	final MyDatePicker picker;

	DateSetHandler(MyDatePicker myDatePicker) {
		this.picker = myDatePicker;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Only year, month and day change, so the time of day already in the calendar is kept.
		picker.calendar.set(year, monthOfYear, dayOfMonth);
		picker.updateText();

		if (picker.listener != null) {
			Date date = picker.calendar.getTime();
			picker.listener.onDatePicked(picker, date);
		}
	}
}
