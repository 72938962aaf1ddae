/*
 * A text view that shows a date and time as relative text and opens a date-time picker dialog when
 * tapped. The chosen value lives in the calendar field, which starts at the current time.
 * DateTimePickerClickListener writes the dialog's result back into that field and calls updateText
 * to refresh the label.
 */
package com.jalnetor.my.commons.controls;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalnetor.amigoconnect.facebook.util.DateFormatter;
import com.jalnetor.my.commons.controls.picker.DateTimePickerDialog;

import java.util.Calendar;
import java.util.Date;

public class DateTimePicker extends TextView implements View.OnClickListener {
	/**
	 * One listener serves both dialog buttons; only the positive button changes this view.
	 */
	private DialogInterface.OnClickListener clickListener = new DateTimePickerClickListener(this);
	Calendar calendar = Calendar.getInstance();

	DateTimePickerDialog dialog;

	public DateTimePicker(Context context, AttributeSet tAttrs) {
		this(context, tAttrs, 0);
	}

	public DateTimePicker(Context context, AttributeSet tAttrs,
			int defStyle) {
		super(context, tAttrs, defStyle);
		updateText();
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A single dialog object is reused across taps, because the listener reads the result back
		// through this same field.
		if (dialog == null) {
			dialog = new DateTimePickerDialog();
		}
		dialog.show(getContext(), clickListener, calendar);
	}

	public Date getDate() {
		Date date = calendar.getTime();
		return date;
	}

	final void updateText() {
		String text = DateFormatter.formatRelative(calendar.getTime());
		setText(text);
	}
}
