/*
 * Debug dialog for files on disk. executeWithArgs inflates the IO layout, and FolderDebugButtons
 * wires its buttons to a FolderDialogClickListener that calls back into this page. The actions
 * copy the database file to or from the path given by the injected PhotoSource's title, delete the
 * app directory, or recreate the storage folder and the photo cache. Each action reports its
 * result in a toast.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.database.AppStorage;
import com.jalnetor.amigoconnect.debug.DebugAction;
import com.jalnetor.amigoconnect.debug.DebugUtils;
import com.jalnetor.amigoconnect.facebook.callbacks.PhotoSource;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.photos.news.PhotoCache;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.FileUtils;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.files.FileDeleter;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.ui.dialog.DialogHolder;
import com.jalnetor.yura.commons.util.StorageUtils;

import java.io.File;
import java.io.IOException;

public class StorageDebugPage extends DebugAction {

	FolderDebugButtons holder;
	DialogHolder layoutHolder;

	@Override
	public int executeWithArgs(ActivityWithProgress activity, Object... objects) {
		layoutHolder = DialogHelper.createDialog(activity, R.layout.debug_actions_io);
		bindViews(layoutHolder.view);
		return 0;
	}

	// Lets the listeners of this package start the copy from backup.
	static void access$2100(StorageDebugPage page) {
		page.copyFromBackup();
	}

	private void copyFromBackup() {
		try {
			// This is the reverse of copyToBackup: the PhotoSource title path is the source and
			// the database path is the target.
			String srcPath = Injector.get(PhotoSource.class).getTitle();
			String dstPath = AppStorage.getDatabasePath();
			FileUtils.copy(new File(srcPath), new File(dstPath));
			Toaster.showFormatted("Copy: %s -> %s", srcPath, dstPath);
		} catch (IOException e) {
			// An IOException is recorded through Track and its message is toasted instead of being
			// thrown.
			Track.it(e);
			Toaster.showToast(e.getMessage());
		}
	}

	final void copyToBackup() {
		try {
			String srcPath = AppStorage.getDatabasePath();
			String dstPath = Injector.get(PhotoSource.class).getTitle();
			FileUtils.copy(new File(srcPath), new File(dstPath));
			Toaster.showFormatted("Copy: %s -> %s", srcPath, dstPath);
		} catch (IOException e) {
			Track.it(e);
			Toaster.showToast(e.getMessage());
		}
	}

	final void removeCacheFolder() {
		// With no sdcard found, the method only shows a toast and deletes nothing.
		if (StorageUtils.getSdCard() == null) {
			Toaster.showToast("Not found sdcard");
			return;
		}

		File folder = DebugUtils.getAppDir();
		Toaster.showFormatted("Remove folder: %s", folder);
		FileDeleter.deleteFiles(folder);
	}

	final void resetImageCaches() {
		// Rebuilds the storage folder first, then clears the in-memory bitmap of each image source
		// that AppDataCleaner lists.
		String text = recreateCacheFolder();
		Toaster.showFormatted("Recreate folder: %s and reset all cache images", text);

		for (ImageSource source : AppDataCleaner.getImageSources())
			source.clearBitmap();
	}

	final void recreatePhotoCache() {
		// PhotoCache.resetDir returns the reset folder; its path goes into the toast.
		String dir = new PhotoCache().resetDir().getPath();
		Toaster.showFormatted("Recreate folder: %s ", dir);
	}

	final void recreateFolder() {
		String dir = recreateCacheFolder();
		Toaster.showFormatted("Recreate folder: %s ", dir);
	}

	private String recreateCacheFolder() {
		// Deletes the storage folder with its contents, then creates it again empty. The path is
		// returned for the callers' toasts.
		File folder = AppStorage.getFolder();
		Lists.deleteRecursively(folder);
		folder.mkdirs();
		return folder.getPath();
	}

	private void bindViews(View root) {
		FolderDialogClickListener listener = new FolderDialogClickListener(this);
		holder = new FolderDebugButtons(root, listener);
	}
}
