/*
 * Handles one debug menu item by wiping the pictures folder and recreating it empty. It then
 * clears the name and bitmap of each image source from AppDataCleaner and sets every url in the
 * PHOTOS table to NULL in one transaction. executeWithArgs returns 0 when it handled the item and
 * -1 for any other id.
 */
package com.jalnetor.amigoconnect.debugtasks;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.database.AppStorage;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.debug.DebugAction;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.ui.Toaster;
import com.elmelia.db.Database;

import java.io.File;

public class ClearPicturesTask extends DebugAction {
	@Override
	public int executeWithArgs(ActivityWithProgress activity, Object... args) {
		int menuItemId = (Integer)args[0];

		if (menuItemId == R.id.debug_clear_all_pictures)
			clearPictures();
		else
			return -1;

		return 0;
	}

	private void clearPictures() {
		File folder = AppStorage.getPicturesFolder();
		Toaster.showFormatted("Recreate folder: %s\nNulled pictures urls and reset cache images", new Object[] { folder });
		Lists. deleteFolder(folder);
		// The folder is recreated straight away, so later picture writes find it present.
		folder.mkdirs();

		for (ImageSource image : AppDataCleaner.getImageSources()) {
			image.name = null;
			image.clearBitmap();
		}

		Database db = Database2.getDb();

		// The update is committed only if execSQL returns without throwing; endTransaction in
		// finally closes the transaction either way.
		db.beginTransaction();
		try {
			db.execSQL("update PHOTOS set url = NULL");
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
