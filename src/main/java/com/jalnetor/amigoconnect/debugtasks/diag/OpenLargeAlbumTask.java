/*
 * Loads all albums, opens the one with the largest count together with its owner, and returns 1.
 * It returns 0 with a toast when there are no albums or when even the largest count is 0.
 */
package com.jalnetor.amigoconnect.debugtasks.diag;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.debug.DebugAction;
import com.jalnetor.amigoconnect.facebook.photos.activities.OneAlbumPhotosActivity;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.yura.commons.ui.Toaster;

import java.util.List;

public class OpenLargeAlbumTask extends DebugAction {
	@Override
	public int executeWithArgs(ActivityWithProgress activity, Object... args) {
		List<Photo> albums = Database2. albums. loadAll();

		if (albums.isEmpty()) {
			Toaster.showToast("Not found albums");
			return 0;
		}

		Photo album = albums.get(0);
		// The comparison is strict, so on ties the earliest album in the list is kept.
		for (Photo candidate : albums)
			if (candidate.count > album.count)
				album = candidate;

		if (album.count == 0) {
			Toaster.showToast("All albums is empty");
			return 0;
		}

		OneAlbumPhotosActivity. start(activity, album, album.owner);
		return 1;
	}
}
