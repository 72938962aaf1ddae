/*
 * Looks up the picture, sender name, event name and date views of one event-list row once, in the
 * constructor, and exposes them as final fields for whoever fills the row.
 */
package com.jalnetor.amigoconnect.facebook.event.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

public class EventRowHolder extends ViewHolder {
	public final ImageView facePicture;
	public final TextView fromName;
	public final TextView name;
	public final TextView date;

	public EventRowHolder(View v) {
		super(v);
		facePicture = (ImageView) findView(R.id.face_picture);
		fromName = (TextView) findView(R.id.events_list_from_name);
		name = (TextView) findView(R.id.events_list_name);
		date = (TextView) findView(R.id.events_list_date);
	}
}
