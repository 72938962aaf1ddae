/*
 * Copies an album's objectId into a launching Intent as the album id extra, so the started
 * activity can read which album it was opened for.
 */
package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.content.Intent;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.yura.commons.callbacks.IntentHandler;

class AlbumIdExtra implements IntentHandler {
	private final Photo album;

	AlbumIdExtra(Photo album) {
		this.album = album;
	}

	@Override
	public void handle(Intent intent) {
		intent.putExtra("com.jalnetor.amigoconnect.extra.EXTRA_ALBUM_ID", album.objectId);
	}
}
