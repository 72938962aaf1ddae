/*
 * Receives the time chosen in a TimePickerDialog, sets the hour and minute on the owning
 * MyTimePicker's calendar while keeping the date, refreshes the label and notifies any registered
 * listener.
 */
package com.jalnetor.yura.commons.controls.datetime;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

class TimeSetHandler implements TimePickerDialog.OnTimeSetListener {

	final MyTimePicker picker;

	TimeSetHandler(MyTimePicker timePicker) {
		this.picker = timePicker;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		picker.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		// Seconds and milliseconds are left untouched here.
		picker.calendar.set(Calendar.MINUTE, minute);

		picker.updateText();

		if (picker.listener != null) {
			Date date = picker.calendar.getTime();
			picker.listener.onDatePicked(picker, date);
		}
	}
}
