/*
 * Carries an object id and an album id, and on handle writes both into the given Intent as int
 * extras under two fixed keys, so a caller can pass this to whatever fills an outgoing Intent.
 */
package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.content.Intent;

import com.jalnetor.yura.commons.callbacks.IntentHandler;

class AlbumIntentExtras implements IntentHandler {

	private final int objectId;
	private final int albumId;

	AlbumIntentExtras(int objectId, int albumId) {
		this.objectId = objectId;
		this.albumId = albumId;
	}

	@Override
	public void handle(Intent intent) {
		intent.putExtra("com.jalnetor.amigoconnect.extra.OBJECT_ID", objectId);
		intent.putExtra("com.jalnetor.amigoconnect.extra.EXTRA_ALBUM_ID", albumId);
	}
}
