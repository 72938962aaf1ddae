/*
 * Saves a loaded bitmap as a JPEG into a folder the user picks. start launches the folder picker
 * and stores the activity, album and photo names. onResult is later called with the picker's
 * result and the bitmap; it resolves the folder URI, writes the file through saveImage, shows the
 * message as a toast and sends any exception to the error screen.
 */
package com.jalnetor.amigoconnect.facebook.photos.albums;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.jalnetor.FolderPicker;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.yura.commons.files.DataFileOutputStream;
import com.jalnetor.yura.commons.ui.Toaster;

import java.io.File;
import java.io.IOException;

public class ImageSaver {

	private MyActivity activity;
	private String albumName;
	private String photoName;

	public void start(MyActivity aActivity, String aAlbumName, String aPhotoName, int aRequestCode) {
		new FolderPicker(aActivity).pick(aRequestCode);

		activity = aActivity;
		albumName = aAlbumName;
		photoName = aPhotoName;
	}

	/**
	 * Reads the fields stored by start, so start must run first.
	 */
	public void onResult(int requestCode, int resultCode, Intent data, Bitmap bitmap) {
		// A result code of 0 means the folder selection was cancelled.
		if (activity.isClosed() || resultCode == 0)
			return;

		try {
			Uri uri = FolderPicker.getResultUri(resultCode, data);

			String message = saveImage(uri, bitmap);
			Toaster.showToast(message);
		} catch (Exception e) {
			ErrorActivity.show(activity, e);
		}
	}

	private String saveImage(Uri uri, Bitmap bitmap) {
		if (bitmap == null)
			return "Sorry, image not loaded. Try later";

		// Album "Trip" and photo "42" give "Trip_42.jpg" inside the picked folder's path.
		File file = new File(uri.getPath(), String.format("%s_%s.jpg", albumName, photoName));

		DataFileOutputStream out = null;
		try {
			out = new DataFileOutputStream(file);

			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

			return String.format("Image saved to %s", file.getName());
		} catch (IOException e) {
			Track.it(e);

			return "Occured error on save image";
		} finally {
			if (out != null)
				out.closeSafely();
		}
	}
}
