/*
 * Time button that opens a TimePickerDialog seeded with the stored hour and minute; TimeSetHandler
 * writes the choice back. The label shows only the time, following the device's 12- or 24-hour
 * setting.
 */
package com.jalnetor.yura.commons.controls.datetime;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import java.util.Calendar;

public class MyTimePicker extends DateTimePicker {

	TimePickerDialog.OnTimeSetListener timeSetListener = new TimeSetHandler(this);

	public MyTimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyTimePicker(Context context) {
		super(context);
	}

	@Override
	protected AlertDialog createDialog(Context context) {
		// Uses the same 24-hour setting as updateText, so the dialog and the label agree.
		return new TimePickerDialog(context, timeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(context));
	}

	@Override
	protected void updateText() {
		int flags;
		boolean is24HourFormat = DateFormat.is24HourFormat(getContext());
		if (is24HourFormat) {
			// Only the 24-hour flag is added explicitly; without it, DateUtils uses its default
			// clock format.
			flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR;
		} else {
			flags = DateUtils.FORMAT_SHOW_TIME;
		}

		String label = DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), flags);
		setText(label);
	}
}
