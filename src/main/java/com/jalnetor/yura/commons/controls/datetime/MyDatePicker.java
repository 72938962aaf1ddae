/*
 * Date button that opens a DatePickerDialog seeded with the stored year, month and day;
 * DateSetHandler writes the choice back. The label shows the abbreviated weekday, the date with an
 * abbreviated month, and the year, all formatted by DateUtils for the current locale.
 */
package com.jalnetor.yura.commons.controls.datetime;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import java.util.Calendar;

public class MyDatePicker extends DateTimePicker {

	/**
	 * The handler keeps this picker so that it can reach its calendar and listener.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DateSetHandler(this);

	public MyDatePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyDatePicker(Context context) {
		super(context);
	}

	@Override
	protected AlertDialog createDialog(Context context) {
		// Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
		return new DatePickerDialog(context, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	protected void updateText() {
		int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH;
		String label = DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), flags);
		setText(label);
	}

}
