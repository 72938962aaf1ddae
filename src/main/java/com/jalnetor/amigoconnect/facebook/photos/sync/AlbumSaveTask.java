/*
 * Queued task that writes album and photo changes held in two SyncState caches inside one
 * transaction. It first runs FriendIdsSyncTask.runSync, then syncs albums, then copies album ids
 * onto photos and syncs photos, and finally marks the given user's albums as synced and stores the
 * sync date when those are given.
 */
package com.jalnetor.amigoconnect.facebook.photos.sync;

import com.jalnetor.amigoconnect.app.AccountManager.AppSettings;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.sync.EntitySync;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;
import com.jalnetor.amigoconnect.facebook.user.tasks.sync.FriendIdsSyncTask;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.elmelia.db.Transaction;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public class AlbumSaveTask extends BaseTask {

	/**
	 * When non-null, setSyncAlbums marks this profile with 1 after the syncs.
	 */
	private final FacebookUser album;
	/**
	 * When non-null, saved through AppSettings.saveSyncDate after the syncs.
	 */
	private final Date date;
	private final SyncState<Photo> albumCache;
	private final SyncState<PhotoUpdate> photoCache;

	public AlbumSaveTask(SyncState<Photo> albumCache, SyncState<PhotoUpdate> photoCache, FacebookUser album, Date date) {
		this.albumCache = albumCache;
		this.photoCache = photoCache;
		this.album = album;
		this.date = date;
	}

	@Override
	protected void execute() throws Exception {
		Transaction transaction = Database2.transaction();
		transaction.begin();
		try {
			FriendIdsSyncTask.runSync();
			if (this.albumCache.hasChanges()) {
				EntitySync<Photo> sync = new EntitySync<Photo>(Database2.albums, this.albumCache);
				sync.run();
			}
			if (this.photoCache.hasChanges()) {
				// Runs after the album sync, so the ids copied onto photos are the ones the albums
				// hold after it.
				assignAlbumPositions(this.albumCache.values);
				EntitySync<PhotoUpdate> sync = new EntitySync<PhotoUpdate>(Database2.albums.getAlbumPhotos(), this.photoCache);
				sync.run();
			}
			if (this.album != null) {
				Database2.profiles.setSyncAlbums(this.album, 1);
			}
			if (this.date != null) {
				AppSettings.saveSyncDate(this.date, true);
			}
			// Reached only when every step succeeded; an exception skips it while end still runs
			// in the finally block.
			transaction.setSuccessful();
		} finally {
			transaction.end();
		}
	}

	// Copies each album's index onto its photos.
	private void assignAlbumPositions(List<Photo> items) {
		for (Photo album : items) {
			List<PhotoUpdate> photos = album.comments;
			// Albums whose photo list is empty by CollectionUtils.areAllEmpty are skipped.
			if (CollectionUtils.areAllEmpty(new Collection[]{photos})) {
				continue;
			}
			// Example: an album with id 7 and three photos sets all three photo positions to 7.
			int position = album.id;
			for (PhotoUpdate photo : photos) {
				photo.position = position;
			}
		}
	}

	@Override
	public String toString() {
		return String.format("(%s). Albums: %s. Photos: %s. %s", this.album, this.albumCache, this.photoCache, super.toString());
	}
}
