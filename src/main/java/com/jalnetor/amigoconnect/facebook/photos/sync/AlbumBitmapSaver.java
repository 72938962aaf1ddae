/*
 * Queued task that saves an image source record and then hands its bitmap to the image source
 * listener, keyed by the record's objectId, so the record is stored before its picture.
 */
package com.jalnetor.amigoconnect.facebook.photos.sync;

import android.graphics.Bitmap;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;

public class AlbumBitmapSaver extends BaseTask {

	private final ImageSource album;
	private final Bitmap bitmap;

	public AlbumBitmapSaver(ImageSource album, Bitmap bitmap) {
		this.album = album;
		this.bitmap = bitmap;
	}

	@Override
	protected void execute() throws Exception {
		Database2.imageSources.save(this.album);
		Database2.imageSources.getListener().savePicture(this.album.objectId, this.bitmap);
	}
}
