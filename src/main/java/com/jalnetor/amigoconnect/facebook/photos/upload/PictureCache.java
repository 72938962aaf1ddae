/*
 * Stores and reads bitmaps as .jpg files in the app's pictures folder, one file per request
 * string, which may be an id or an http URL.
 */
package com.jalnetor.amigoconnect.facebook.photos.upload;

import android.graphics.Bitmap;

import com.jalnetor.amigoconnect.database.AppStorage;
import com.jalnetor.amigoconnect.facebook.helpers.BitmapFiles;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.IoUtils;

import java.io.File;

public class PictureCache {
	/**
	 * Saves picture to local photo cache
	 */
	public void savePicture(String request, Bitmap image) {
		// A null request or image saves nothing; the log line is written only when the save
		// succeeds.
		if (request == null)
			return;
		if (image == null)
			return;
		File f = getCacheFile(request);
		if (BitmapFiles.saveBitmap(f, image))
			Track.me("Dev", "Write picture id: %s to file '%s'", request, f);
	}

	public Bitmap loadPicture(String request) {
		return StringUtils.isEmpty(request) ? null : BitmapFiles.loadBitmap(getCacheFile(request));
	}

	public boolean deletePicture(String request) {
		return StringUtils.isEmpty(request) ? false : getCacheFile(request).delete();
	}

	/**
	 * request must be non-null; only the other methods check for empty input.
	 */
	public final File getCacheFile(String request) {
		// URLs are encoded before being used as a file name.
		if (request.startsWith("http"))
			request = IoUtils.urlEncode(request);
		String str = String.format("%s.jpg", request);
		int len = str.length();
		final int max = 255;
		// Names over 255 characters keep only their last 255, so the .jpg ending survives; a
		// 300-character name drops its first 45.
		if (len > max) {
			int off = len - max;
			str = str.substring(off);
		}
		return new File(AppStorage.getPicturesFolder(), str);
	}
}
