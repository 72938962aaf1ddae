/*
 * Round-trips a bitmap through the fixed path /sdcard/test.png: the save method writes it as PNG
 * at quality 100, and the load method decodes it back. Each method closes its stream in finally.
 * Errors only print a stack trace, so a failed load returns null.
 */
package com.jalnetor.amigoconnect.debugtests;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalnetor.amigoconnect.facebook.photos.model.details.PhotoPlace;
import com.jalnetor.yura.commons.files.DataFileInputStream;
import com.jalnetor.yura.commons.files.DataFileOutputStream;

import java.io.FileNotFoundException;

public class BitmapFileTest {

	public void saveBitmapToFile(Bitmap aBm) {
		DataFileOutputStream out = null;
		try {
			out = new DataFileOutputStream("/sdcard/test.png");
			aBm.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (out != null)
				out.closeSafely();
		}
	}

	public Bitmap loadBitmapFromFile(PhotoPlace aPlace) {
		DataFileInputStream in = null;
		Bitmap bm = null;
		try {
			in = new DataFileInputStream("/sdcard/test.png");
			// BitmapFactory.decodeStream returns null when the bytes cannot be decoded, so callers
			// must also handle null on this path.
			bm = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null)
				in.closeSafely();
		}

		return bm;
	}

}
