package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * Setting currentPhoto from photoUpdates comes first, so the adapter and view refreshes below run
 * after the clicked photo is current.
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {

	PhotoItemClickListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	final PhotoViewActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.currentPhoto = activity.photoUpdates.get(position);
		activity.selectPhoto(position);
		activity.photoAdapter.notifyDataSetChanged();
		activity.setDetailsVisible(false);
		activity.refreshViews();
	}
}
