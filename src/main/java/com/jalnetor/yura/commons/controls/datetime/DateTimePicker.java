/*
 * Abstract button that holds a Calendar, shows it through the subclass's updateText, and opens a
 * dialog built by the subclass when clicked. Calendars coming in through setDate(Calendar) and
 * going out through getCalendar are cloned, so callers and the picker never share an instance.
 * Seconds and milliseconds are zeroed on init, on each setDate and on getCalendar. The subclass
 * dialog handlers write the chosen fields straight into calendar, call updateText, then notify
 * listener.
 */
package com.jalnetor.yura.commons.controls.datetime;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.jalnetor.yura.commons.controls.datetime.listeners.DateListener;

import java.util.Calendar;
import java.util.Date;

public abstract class DateTimePicker extends Button {

	protected DateListener listener;
	protected Calendar calendar;
	/**
	 * Field initializers run before the constructor bodies, so this listener already exists when
	 * init registers it.
	 */
	View.OnClickListener clickListener = new ClickHandler(this);

	public DateTimePicker(Context context) {
		super(context);
		init();
	}

	public DateTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DateTimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setOnChangeDateListener(DateListener listener) {
		this.listener = listener;
	}

	public void setDate(Calendar calendar) {
		// The calendar is cloned so that later changes to the caller's calendar do not affect this
		// picker.
		this.calendar = (Calendar) calendar.clone();
		clearSeconds(this.calendar);
		updateText();
	}

	public void setDate(Date d) {
		if (calendar == null) {
			this.calendar = Calendar.getInstance();
		}

		// Keeps the existing calendar object, with its time zone, and replaces only the instant.
		this.calendar.setTime(d);

		clearSeconds(calendar);
		updateText();
	}

	public Calendar getCalendar() {
		// Returns a copy, so callers cannot change the picker's state without going through
		// setDate.
		clearSeconds(calendar);
		return (Calendar) calendar.clone();
	}

	private void init() {
		// Starts at the current time, with seconds and milliseconds cleared on the next line.
		calendar = Calendar.getInstance();
		clearSeconds(calendar);

		setOnClickListener(clickListener);
		setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	}

	private void clearSeconds(Calendar calendar) {
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	final void showDialog() {
		Context context = getContext();
		AlertDialog dialog = createDialog(context);
		// A tap outside the dialog dismisses it without changing the value.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Builds the dialog seeded from calendar; showDialog calls it on each click.
	 */
	protected abstract AlertDialog createDialog(Context context);

	/**
	 * Rewrites the button label from calendar after each change.
	 */
	protected abstract void updateText();

}
