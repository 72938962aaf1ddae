/*
 * Debug dialog for local albums. executeWithArgs inflates the albums layout, and
 * AlbumsDebugButtons wires its buttons to a SimpleDebugClickListener that calls back into this
 * page. The actions clear photos on the database task queue, edit the current user's first stored
 * album in memory and post it as an album list event, or schedule a full album sync.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.debug.DebugAction;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListForUserEvent;
import com.jalnetor.amigoconnect.facebook.photos.albums.sync.FullAlbumSync;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.ui.dialog.DialogHolder;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Calendar;
import java.util.List;

public class AlbumsDebugPage extends DebugAction {

	/**
	 * Set by executeWithArgs and null until then, like albumsHolder.
	 */
	DialogHolder layoutHolder;
	AlbumsDebugButtons albumsHolder;

	@Override
	public int executeWithArgs(ActivityWithProgress activity, Object... objects) {
		layoutHolder = DialogHelper.createDialog(activity, R.layout.debug_albums);
		bindViews(layoutHolder.view);
		return 0;
	}

	private void bindViews(View root) {
		SimpleDebugClickListener listener = new SimpleDebugClickListener(this);
		albumsHolder = new AlbumsDebugButtons(root, listener);
	}

	public void runDatabaseTask() {
		// ClearPhotosTask is queued through Database2.runTask rather than run on the calling
		// thread.
		Database2.runTask(new ClearPhotosTask(this));
	}

	final void advanceFirstAlbum() {
		FacebookUser owner = AccountManager.session.account.user;
		List<Photo> albums = Database2.albums.findByOwner(owner.id);
		// Stops with a log message when the user has no stored albums, so get(0) below always has
		// an element.
		if (CollectionUtils.areAllEmpty(albums)) {
			log("You don't have local albums");
			return;
		}

		Photo album = albums.get(0);
		if (CollectionUtils.areAllEmpty(album.comments)) {
			log("Your last updated local album don't have photos");
			return;
		}

		// Drops the album's first photo and lowers count by one to match, e.g. a count of 12
		// becomes 11.
		album.comments.remove(0);
		album.count--;

		// Moves the update time two minutes later, e.g. an updatedDate of 10:00 becomes 10:02.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(album.updatedDate);
		calendar.add(Calendar.MINUTE, 2);
		album.updatedDate = calendar.getTime();

		log("Album changed: %s", album);
		// The whole album list is posted, keyed by the owner's objectId. Nothing in this method
		// saves the edited album to Database2.
		new AlbumListForUserEvent(albums, owner.objectId).post();
	}

	final void startAlbumSync() {
		Toaster.showToast("Start background sync albums");
		// Both constructor arguments are null. The sync is handed to the scheduler instead of
		// being run here.
		FullAlbumSync sync = new FullAlbumSync(null, null);
		AccountManager.SyncScheduler.schedule(sync);
	}
}
