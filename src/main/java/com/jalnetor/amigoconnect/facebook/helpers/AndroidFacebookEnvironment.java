/*
 * Supplies the PhotoSource environment on Android: file locations under DebugUtils.getAppDir,
 * placeholder bitmaps decoded from app resources, and new login, database, sync and queue objects.
 * Each getter builds its result on every call; nothing is cached here.
 */
package com.jalnetor.amigoconnect.facebook.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.debug.DebugUtils;
import com.jalnetor.amigoconnect.facebook.background.BackgroundDatabase;
import com.jalnetor.amigoconnect.facebook.background.BackgroundQueue;
import com.jalnetor.amigoconnect.facebook.background.sync.BackgroundSyncController;
import com.jalnetor.amigoconnect.facebook.callbacks.PhotoSource;
import com.jalnetor.amigoconnect.facebook.login.client.LoginClient;
import com.jalnetor.amigoconnect.facebook.photos.model.items.PhotoBitmaps;
import com.jalnetor.commons.inject.Injector;

import java.io.File;
import java.io.InputStream;

public class AndroidFacebookEnvironment implements PhotoSource {

	@Override
	public String getTitle() {
		// The database file sits directly in the app directory that getDirectory creates.
		File file = new File(getDirectory(), "amigoconnect.db");
		return file.getPath();
	}

	@Override
	public PhotoBitmaps getPhotoSource() {
		// The application Context must already be registered with Injector; both placeholders are
		// decoded again on every call.
		Context appContext = Injector.get(Context.class);

		PhotoBitmaps pair = new PhotoBitmaps();
		pair.fullImage = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.no_photos);
		pair.thumbnail = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.content_picture);

		return pair;
	}

	@Override
	public File getCacheDir() {
		return ensureDir("response");
	}

	@Override
	public File getDirectory() {
		return ensureDir(null);
	}

	/**
	 * A null subdir gives the app directory itself; mkdirs runs on every call and the File is
	 * returned even if it could not be created.
	 */
	private File ensureDir(String subdir) {
		File dir = DebugUtils.getAppDir();

		if (subdir != null)
			dir = new File(dir, subdir);

		dir.mkdirs();

		return dir;
	}

	@Override
	public LoginClient getLoginInfo() {
		return new LoginClient();
	}

	@Override
	public Bitmap decodeBitmap(InputStream is) {
		return BitmapFactory.decodeStream(is);
	}

	@Override
	public BackgroundDatabase getDataSource() {
		return new BackgroundDatabase();
	}

	@Override
	public BackgroundSyncController getSyncController() {
		return new BackgroundSyncController();
	}

	@Override
	public BackgroundQueue getBackgroundQueue() {
		return new BackgroundQueue();
	}

	@Override
	public String getAccountName() {
		// Returns the http.agent system property, or null if it is not set.
		String userAgent = System.getProperty("http.agent");
		return userAgent;
	}
}
