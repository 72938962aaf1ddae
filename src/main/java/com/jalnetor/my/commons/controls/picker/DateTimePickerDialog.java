/*
 * Builds and shows an alert dialog around an inflated layout that holds a time picker and a date
 * picker, seeding both from an optional calendar. The inflated view is kept in a field so that
 * getDateTime can read the pickers back after the user confirms. Calling getDateTime before any
 * show returns null. Each show inflates a fresh view, so getDateTime reflects only the most recent
 * dialog.
 */
package com.jalnetor.my.commons.controls.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.util.DateFormatter;

import java.util.Calendar;

public class DateTimePickerDialog {

	private View view;

	public void show(Context context,
			final DialogInterface.OnClickListener clickListener, Calendar dateTime) {
		view = LayoutInflater.from(context).inflate(R.layout.my_dt_picker,
				null);

		TimePicker timePicker = getTimePicker();
		boolean is24HourFormat = DateFormatter.is24HourFormat();
		// The hour display follows the formatter's 24-hour setting.
		timePicker.setIs24HourView(is24HourFormat);

		// A null calendar leaves both pickers at their layout defaults.
		if (dateTime != null) {
			int hourOfDay = dateTime.get(Calendar.HOUR_OF_DAY);
			int minute = dateTime.get(Calendar.MINUTE);
			timePicker.setCurrentHour(hourOfDay);
			timePicker.setCurrentMinute(minute);

			int year = dateTime.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, which is the same convention DatePicker.updateDate
			// uses, so the value is passed on unchanged.
			int month = dateTime.get(Calendar.MONTH);
			int day = dateTime.get(Calendar.DAY_OF_MONTH);
			getDatePicker().updateDate(year, month, day);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		String title = "OK";
		// Both buttons share one listener, which tells them apart by its which argument.
		builder.setPositiveButton(title, clickListener);
		builder.setNegativeButton("Cancel", clickListener);
		builder.setView(view);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void show(Context context, DialogInterface.OnClickListener clickListener) {
		show(context, clickListener, null);
	}

	public Calendar getDateTime() {
		if (view == null) {
			return null;
		}

		TimePicker timePicker = getTimePicker();
		int hour = timePicker.getCurrentHour();
		int minute = timePicker.getCurrentMinute();

		DatePicker datePicker = getDatePicker();
		int year = datePicker.getYear();
		int month = datePicker.getMonth();
		int dayOfMonth = datePicker.getDayOfMonth();

		Calendar dateTime = Calendar.getInstance();
		// Seconds and milliseconds are not set here, so they keep the current time's values from
		// Calendar.getInstance.
		dateTime.set(year, month, dayOfMonth, hour, minute);
		return dateTime;
	}

	private TimePicker getTimePicker() {
		TimePicker timePicker = (TimePicker) view
				.findViewById(R.id.my_dt_picker_time);
		return timePicker;
	}

	private DatePicker getDatePicker() {
		DatePicker datePicker = (DatePicker) view
				.findViewById(R.id.my_dt_picker_date);
		return datePicker;
	}

}
