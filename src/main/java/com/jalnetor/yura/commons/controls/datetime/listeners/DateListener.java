/*
 * Callback receiving a picked date together with the DateTimePicker that produced it.
 */
package com.jalnetor.yura.commons.controls.datetime.listeners;

import com.jalnetor.yura.commons.controls.datetime.DateTimePicker;

import java.util.Date;

public interface DateListener {
	void onDatePicked(DateTimePicker dateTimePicker, Date date);
}
