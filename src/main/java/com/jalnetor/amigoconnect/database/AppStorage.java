package com.jalnetor.amigoconnect.database;

import com.jalnetor.amigoconnect.facebook.helpers.AndroidFacebookEnvironment;

import java.io.File;

/**
 * The app's AndroidFacebookEnvironment reached statically: the database file and the folders under
 * the app directory's cache folder.
 */
public class AppStorage extends AndroidFacebookEnvironment {

	private static final AppStorage storage = new AppStorage();

	public static String getDatabasePath() {
		return storage.getTitle();
	}

	/**
	 * A null subdir means the cache folder under the app directory, which logout may clear; the
	 * database file stays outside it. The folder is created when missing.
	 */
	public static File getDirectory(String subdir) {
		File dir = new File(storage.getDirectory(), "cache");
		if (subdir != null)
			dir = new File(dir, subdir);
		dir.mkdirs();
		return dir;
	}

	public static File getDataDir(String subdir) {
		return getDirectory(subdir);
	}

	public static File getDataFolder(String subdir) {
		return getDirectory(subdir);
	}

	public static File getStorageDir(String subdir) {
		return getDirectory(subdir);
	}

	public static File getFolder() {
		return getDirectory(null);
	}

	/** Where downloaded pictures are cached. */
	public static File getPicturesFolder() {
		return getDirectory("pictures");
	}
}
