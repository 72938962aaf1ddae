/*
 * Builds the form for a new event: name and description inputs, start and end date and time
 * pickers, an end-time check box and the create button. All pickers start 15 minutes from now. The
 * two helper listeners are handed this view so they can keep the dates in step and enable the end
 * pickers. getStartTime and getEndTime merge each date picker's day with its time picker's hour
 * and minute.
 */
package com.jalnetor.amigoconnect.facebook.event.ui2;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.yura.commons.controls.datetime.MyDatePicker;
import com.jalnetor.yura.commons.controls.datetime.MyTimePicker;
import com.jalnetor.yura.commons.controls.datetime.listeners.DateListener;
import com.jalnetor.yura.commons.views.ActivityHolder;

import java.util.Calendar;
import java.util.Date;

public class EventEditView extends ActivityHolder {

	public final EditText descriptionInput;
	public final EditText nameInput;

	final MyDatePicker startDatePicker;
	final MyTimePicker startTimePicker;
	final MyDatePicker endDatePicker;
	final MyTimePicker endTimePicker;
	final CheckBox endCheckBox;
	public final Button createButton;

	public EventEditView(ActivityWithProgress activity) {
		super(activity);
		descriptionInput = (EditText) findView(R.id.event_add_desc);
		nameInput = (EditText) findView(R.id.event_add_name);
		startDatePicker = (MyDatePicker) findView(R.id.event_add_start_date);
		startTimePicker = (MyTimePicker) findView(R.id.event_add_start_time);
		endDatePicker = (MyDatePicker) findView(R.id.event_add_end_date);
		endTimePicker = (MyTimePicker) findView(R.id.event_add_end_time);
		endCheckBox = (CheckBox) findView(R.id.event_add_end_check);
		// endCheckListener is a field initialiser, so it is already set here even though it is
		// declared further down. Calling it with false applies the unchecked state at once.
		endCheckBox.setOnCheckedChangeListener(endCheckListener);
		endCheckListener.onCheckedChanged(endCheckBox, false);

		createButton = (Button) findView(R.id.event_add_create);

		// by default the event starts in 15 minutes
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE, 15);
		Date now = calendar.getTime();

		startDatePicker.setDate(now);
		startTimePicker.setDate(now);
		endDatePicker.setDate(now);
		endTimePicker.setDate(now);

		startDatePicker.setOnChangeDateListener(dateChangeListener);
		startTimePicker.setOnChangeDateListener(dateChangeListener);
		endDatePicker.setOnChangeDateListener(dateChangeListener);
		endTimePicker.setOnChangeDateListener(dateChangeListener);
		// Called by hand so the date sync runs once for the defaults, as if the start date had
		// just been picked.
		dateChangeListener.onDatePicked(startDatePicker, now);
	}

	private DateListener dateChangeListener = new DateSyncListener(this);

	public Date getStartTime() {
		return readTime(true);
	}

	public Date getEndTime() {
		return readTime(false);
	}

	private Date readTime(boolean isStart) {
		MyDatePicker datePicker = isStart ? startDatePicker : endDatePicker;
		MyTimePicker timePicker = isStart ? startTimePicker : endTimePicker;
		Calendar cal = Calendar.getInstance();
		// Example: a date picker on day D and a time picker at 14:37 give day D at 14:37:00. The
		// milliseconds come from the date picker's calendar.
		cal.setTime(datePicker.getCalendar().getTime());
		Calendar time = timePicker.getCalendar();
		cal.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
		cal.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
		cal.set(Calendar.SECOND, 0);
		return cal.getTime();
	}

	private CompoundButton.OnCheckedChangeListener endCheckListener = new DateEnableListener(this);
}
