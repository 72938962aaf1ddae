/*
 * Queued task that writes album and photo changes from two replaceable SyncState caches inside one
 * transaction, after FriendIdsSyncTask.runSync. Albums are synced first; photos then take their
 * album's id as position and are synced to the album photos repository. Any exception is passed to
 * Track.it and rethrown, and the transaction is ended either way.
 */
package com.jalnetor.amigoconnect.facebook.photos.sync.tasks;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.sync.EntitySync;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;
import com.jalnetor.amigoconnect.facebook.user.tasks.sync.FriendIdsSyncTask;
import com.jalnetor.commons.diagnostic.Track;
import com.elmelia.db.Transaction;

public class AlbumPhotoSync extends BaseTask {

	/**
	 * Starts empty and can be replaced through setPhotoCache; a null cache skips the photo step.
	 */
	private SyncState<PhotoUpdate> photoCache = new SyncState<PhotoUpdate>();

	/**
	 * Starts empty and can be replaced through setAlbumCache; execute reads it without a null
	 * check, so it must stay non-null.
	 */
	private SyncState<Photo> albumCache = new SyncState<Photo>();

	public void setAlbumCache(SyncState<Photo> albumCache) {
		this.albumCache = albumCache;
	}

	public void setPhotoCache(SyncState<PhotoUpdate> photoCache) {
		this.photoCache = photoCache;
	}

	@Override
	protected void execute() throws Exception {
		Transaction transaction = Database2.transaction();
		transaction.begin();
		try {
			FriendIdsSyncTask.runSync();
			if (!this.albumCache.hasNoChanges()) {
				EntitySync<Photo> sync = new EntitySync<Photo>(Database2.albums, this.albumCache);
				sync.run();
			}
			if (this.photoCache != null && !this.photoCache.hasNoChanges()) {
				savePhotos();
			}
			transaction.setSuccessful();
		} catch (Exception ex) {
			// Logged and rethrown, so callers still see the failure and setSuccessful is skipped.
			Track.it(ex);
			throw ex;
		} finally {
			transaction.end();
		}
	}

	/**
	 * Copies each album's id onto every photo in its comments, skipping null lists, before
	 * photoCache is synced.
	 */
	private void savePhotos() {
		if (this.albumCache.values != null) {
			for (Photo album : this.albumCache.values) {
				if (album.comments != null) {
					for (PhotoUpdate photo : album.comments) {
						photo.position = album.id;
					}
				}
			}
		}

		EntitySync<PhotoUpdate> sync2 = new EntitySync<PhotoUpdate>(Database2.albums.getAlbumPhotos(), this.photoCache);
		sync2.run();
	}
}
