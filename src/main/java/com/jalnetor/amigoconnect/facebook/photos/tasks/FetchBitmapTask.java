/*
 * Loads a Bitmap for one ImageSource, aimed at the requested Point size, and holds it for
 * getBitmap once the task has run. In mode 0 it first asks PhotoCache by objectId. On a miss it
 * requests the Graph "images" field, lets PhotoHelper.chooseImage pick a bitmap, and caches any
 * non-null pick. In any other mode, or when Graph answers "false", it fetches the ImageSource URL
 * through PictureLoader instead.
 */
package com.jalnetor.amigoconnect.facebook.photos.tasks;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.graph.PictureLoader;
import com.jalnetor.amigoconnect.facebook.photos.albums.PhotoHelper;
import com.jalnetor.amigoconnect.facebook.photos.news.PhotoCache;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;

import org.json.JSONObject;

public class FetchBitmapTask extends SafeTask {

	private final ImageSource photo;
	private final Point size;
	private Bitmap bitmap;

	public FetchBitmapTask(ImageSource _photo, Point _photoSize,
			EventReceiver _callback) {
		super(_callback);
		photo = _photo;
		size = _photoSize;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	protected void execute() throws Exception {
		// A non-zero mode skips the cache and Graph lookup and fetches the URL directly. The url
		// is also fetched when the Graph request answers "false".
		if (photo.getMode() != 0
				|| !loadFromCache())
			bitmap = PictureLoader.fetchBitmap(photo.getUrl());
	}

	/**
	 * Returns true whenever the lookup is settled, even if chooseImage yields null, so execute
	 * then skips the URL fetch and bitmap stays null.
	 */
	private boolean loadFromCache() throws Exception {
		PhotoCache pc = new PhotoCache();
		String fid = photo.objectId;
		bitmap = pc.loadPhoto(fid);
		if (bitmap != null)
			return true;
		GraphRequest request = GraphRequest.getInstance();
		request.setParam("fields", "images");
		String sResult = request.fetch(fid);
		if (sResult.equals("false"))
			return false;
		JSONObject json = new JSONObject(sResult);
		bitmap = PhotoHelper.chooseImage(json, size);
		// Only a non-null choice is written back, so a failed pick is retried by the next task for
		// the same objectId.
		if (bitmap != null)
			pc.savePhoto(fid, bitmap);
		return true;
	}

	@Override
	public String toString() {
		return String.format("%s. Fid: %s. Url: %s", super.toString(), photo.objectId, photo.getUrl());
	}

}
