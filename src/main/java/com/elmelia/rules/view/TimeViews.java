package com.elmelia.rules.view;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TimePicker;

/**
 * Views of the time screen, set in bindViews.
 */
class TimeViews {

	public CheckBox anyTimeBox;

	public TimePicker startTimePicker;
	public TimePicker endTimePicker;

	public Button doneButton;

}
