package com.jalnetor.yura.commons.util;

import android.os.Environment;

import java.io.File;

/**
 * The shared external storage (the sd card), where the app keeps its folder.
 */
public class StorageUtils {

	/**
	 * The root of the external storage, whether it is mounted or not.
	 */
	public static File getStorageRoot() {
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * The same root, or null when no card is mounted for reading and writing.
	 */
	public static File getSdCard() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		return getStorageRoot();
	}
}
