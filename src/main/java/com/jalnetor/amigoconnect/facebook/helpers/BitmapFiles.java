/*
 * Manages the app's bitmap folder on disk: clearing and recreating it, and reading or writing JPEG
 * files in it, logging failures through Track instead of throwing.
 */
package com.jalnetor.amigoconnect.facebook.helpers;

import android.graphics.Bitmap;

import com.jalnetor.amigoconnect.database.AppStorage;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.demo.sandbox.elmelia.ViewHelper;
import com.jalnetor.yura.commons.files.DataFileOutputStream;

import java.io.File;

public class BitmapFiles {

	/**
	 * Returns null when AppStorage gives no data folder, and leaves a missing folder alone without
	 * creating it.
	 */
	public static final File clearDataFolder() {
		File aFile = AppStorage.getDataFolder(null);
		if (aFile == null)
			return aFile;
		if (!aFile.exists())
			return aFile;
		Track.me("Dev", "Remove data folder: %s", aFile);
		Lists.deleteRecursively(aFile);
		// Recreate folder.
		getFolder();
		return aFile;
	}

	public static final File getFolder() {
		File aFile = AppStorage.getFolder();
		if (!aFile.exists())
			if (!aFile.mkdirs()) {
				Track.me("Dev", "Can not create folder: %s", aFile);
			}
		return aFile;
	}

	public static Bitmap loadBitmap(File aFile) {
		if (!aFile.exists())
			return null;
		try {
			return ViewHelper.decodeBitmap(aFile);
		} catch (Exception e) {
			Track.it(e);
			try {
				// A file that cannot be decoded is deleted, so the next load finds no file and
				// returns null at once.
				aFile.delete();
			} catch (Exception e2) {
				Track.it(e2);
			}
		}
		return null;
	}

	public static boolean saveBitmap(File aFile, Bitmap aBitmap) {
		DataFileOutputStream aOutputStream = null;
		try {
			// A non-empty file already present is kept and reported as saved, so the bitmap is not
			// written again.
			if (aFile.exists() && aFile.length() > 0)
				return true;
			aOutputStream = new DataFileOutputStream(aFile);
			aBitmap.compress(Bitmap.CompressFormat.JPEG, 100, aOutputStream);
			return true;
		} catch (Exception e) {
			Track.it(e);
		} finally {
			if (aOutputStream != null)
				aOutputStream.closeSafely();
		}
		return false;
	}

}
