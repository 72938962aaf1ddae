/*
 * Mutable holder handed to CreateEventTask. The name, description and times are inputs, eventId is
 * filled with the created event's id, and progressDialog is only carried for the caller.
 */
package com.jalnetor.amigoconnect.facebook.event.task;

import android.app.ProgressDialog;

import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;

import java.util.Date;

public class EventData {

	public String eventId;
	public ProgressDialog progressDialog;
	
	public String name;
	public String description;
	public Date startTime;
	public Date endTime;

	@Override
	public String toString() {
		return String.format("Name: %s. Desc: %s. Start: %s. End: %s", name, description,
				DateUtils2.formatMinute(startTime), DateUtils2.formatMinute(endTime));
	}

}
