/*
 * Forwards a click on a photo news list row to the activity, which marks the item at the clicked
 * position as read.
 */
package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.view.View;
import android.widget.AdapterView;

class PhotoNewsItemClickListener implements AdapterView.OnItemClickListener {

	final PhotoNewsActivity activity;

	PhotoNewsItemClickListener(PhotoNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		activity.markItemRead(position);
	}
}
