package com.jalnetor.amigoconnect.facebook.callbacks;

import android.graphics.Bitmap;

import com.jalnetor.amigoconnect.facebook.background.BackgroundDatabase;
import com.jalnetor.amigoconnect.facebook.background.BackgroundQueue;
import com.jalnetor.amigoconnect.facebook.background.sync.BackgroundSyncController;
import com.jalnetor.amigoconnect.facebook.login.client.LoginClient;
import com.jalnetor.amigoconnect.facebook.photos.model.items.PhotoBitmaps;

import java.io.File;
import java.io.InputStream;

/**
 * The app's environment: its directories, the services it starts and the platform helpers.
 */
public interface PhotoSource {

	/**
	 * Path of the database file.
	 */
	String getTitle();

	PhotoBitmaps getPhotoSource();

	File getCacheDir();

	File getDirectory();

	LoginClient getLoginInfo();

	Bitmap decodeBitmap(InputStream is);

	BackgroundDatabase getDataSource();

	BackgroundSyncController getSyncController();

	BackgroundQueue getBackgroundQueue();

	/**
	 * The HTTP user agent.
	 */
	String getAccountName();
}
