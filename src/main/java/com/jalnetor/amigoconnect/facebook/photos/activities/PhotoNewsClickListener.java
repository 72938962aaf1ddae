/*
 * Handles clicks on the photo news buttons. A view tagged "add" opens album creation with the
 * albums of the adapter's first item, and any other tag opens that item's photos.
 */
package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.view.View;

import com.jalnetor.amigoconnect.facebook.photos.model.items.AlbumInfo;

class PhotoNewsClickListener implements View.OnClickListener {

	final PhotoNewsActivity activity;

	PhotoNewsClickListener(PhotoNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String action = (String) v.getTag();
		AlbumInfo info = (AlbumInfo) activity.adapter5.getItemAt(0);
		if ("add".equals(action)) {
			CreateAlbumActivity.start(info.albums, activity);
		} else {
			activity.openPhotos(info);
		}
	}
}
