package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * Setting currentPhoto from photos comes first, so the adapter and view refreshes below run
 * after the clicked photo is current.
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {

	PhotoItemClickListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	final PhotoViewActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.currentPhoto = activity.photos.get(position);
		activity.showPosition(position);
		activity.adapter.notifyDataSetChanged();
		activity.refreshViews(false);
	}
}
