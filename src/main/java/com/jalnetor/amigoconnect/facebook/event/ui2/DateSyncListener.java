package com.jalnetor.amigoconnect.facebook.event.ui2;

import com.jalnetor.yura.commons.controls.datetime.DateTimePicker;
import com.jalnetor.yura.commons.controls.datetime.listeners.DateListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Keeps start and end apart. When they clash, the picker that was not edited is moved to three
 * hours from the edited one.
 */
class DateSyncListener implements DateListener {
	DateSyncListener(EventEditView form) {
		this.form = form;
	}

	final EventEditView	form;

	@Override
	public void onDatePicked(DateTimePicker dateTimePicker, Date date) {
		Date start = form.getStartTime();
		Date end = form.getEndTime();

		// With the end unchecked, the end always follows the start. Equal times count as a clash,
		// since only a strictly earlier start returns here.
		if (form.endCheckBox.isChecked()) {
			if (start.compareTo(end) == -1)
				// Start < End. all fine.
				return;
		}

		Calendar _calendar = Calendar.getInstance();

		// A picker other than these four reaching this listener throws.
		if (dateTimePicker == form.startDatePicker || dateTimePicker == form.startTimePicker) {
			// Someone altered start date of the event. So sync end date with it.
			_calendar.setTime(start);
			// For example, a start of 22:00 gives an end of 01:00 on the next day.
			_calendar.add(Calendar.HOUR_OF_DAY, 3);

			form.endDatePicker.setDate(_calendar);
			form.endTimePicker.setDate(_calendar);
		} else if (dateTimePicker == form.endDatePicker || dateTimePicker == form.endTimePicker) {

			// Someone altered end date of the event. So sync start date with it.
			_calendar.setTime(end);
			_calendar.add(Calendar.HOUR_OF_DAY, -3);

			form.startDatePicker.setDate(_calendar);
			form.startTimePicker.setDate(_calendar);
		}
		else
			throw new RuntimeException();
	}
}
