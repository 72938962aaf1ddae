/*
 * Keeps photos as JPEG files named by id in a "photos" folder under the app storage directory.
 * savePhoto and loadPhoto map an id to its file through fileFor. resetDir empties and recreates
 * the folder, and trimToLimit deletes the oldest files once the folder holds more than maxPhotos.
 */
package com.jalnetor.amigoconnect.facebook.photos.news;

import android.graphics.Bitmap;

import com.jalnetor.amigoconnect.database.AppStorage;
import com.jalnetor.amigoconnect.facebook.helpers.BitmapFiles;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PhotoCache {

	private static int maxPhotos = 100;
	private final File dir;

	public PhotoCache() {
		File appDir = AppStorage.getStorageDir(null);
		dir = new File(appDir, "photos");
		// Created up front so the folder exists before any save.
		dir.mkdirs();
	}

	public File resetDir() {
		Lists.deleteRecursively(dir);
		dir.mkdirs();
		return dir;
	}

	public Bitmap loadPhoto(String id) {
		File file = fileFor(id);
		Bitmap bitmap = BitmapFiles.loadBitmap(file);
		if (bitmap != null)
			Track.me("Dev", "Photo load from storage id: '%s'", id);
		return bitmap;
	}

	public void savePhoto(String id, Bitmap bitmap) {
		File file = fileFor(id);
		boolean ok = BitmapFiles.saveBitmap(file, bitmap);
		if (ok)
			Track.me("Dev", "Write photo id: %s to file '%s'", id, file);
	}

	public void trimToLimit() {
		File[] files = dir.listFiles();
		// Nothing is trimmed while the folder holds at most maxPhotos files.
		if (files == null || files.length <= maxPhotos)
			return;
		List<File> list = Arrays.asList(files);
		// Oldest files first.
		Collections.sort(list, new LastModifiedComparator(this));

		// With 130 files, removed = 30, so the 30 oldest files are deleted.
		int removed = list.size() - maxPhotos;
		Track.me("Dev", "Total photos in disk: %d. Removed count: %d", list.size(), removed);

		for (File photo : list) {
			try {
				// Only successful deletes count down, so a file that fails to delete moves the
				// loop on to the next newer file.
				if (photo.delete())
					removed--;
			} catch (Exception e) {
				Track.it(e);
			}
			if (removed <= 0)
				return;
		}
	}

	public final File fileFor(String id) {
		// Id "123" maps to "123.jpg".
		String fileName = String.format("%s.jpg", id);
		return new File(dir, fileName);
	}
}
