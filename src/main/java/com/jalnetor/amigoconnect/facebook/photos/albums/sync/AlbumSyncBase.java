/*
 * Shared flow for album syncs. execute resets both change caches, records whether the account is
 * linked, and lets the subclass fetch and diff; only when that reports a change does afterRequest
 * sort, post and save. updateAlbums and mergePhotos compare loaded albums and photos with local
 * copies and fill albumCache and photoCache with new, updated and removed entries. afterRequest
 * hands both caches to an AlbumSaveTask on the database queue. Subclasses override getAccount and
 * getSyncMode; the defaults give no account and mode -2.
 */
package com.jalnetor.amigoconnect.facebook.photos.albums.sync;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.ListTask;
import com.jalnetor.amigoconnect.facebook.photos.sync.AlbumSaveTask;
import com.jalnetor.amigoconnect.facebook.photos.albums.PhotoHelper;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.amigoconnect.facebook.photos.model.results.PhotoListing;
import com.jalnetor.amigoconnect.facebook.photos.model.results.PhotoSelection;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class AlbumSyncBase extends ListTask<Photo> {

	protected List<Photo> existingAlbums;
	protected final boolean submitEnabled;
	protected boolean accountLinked;

	protected SyncState<Photo> albumCache;
	protected SyncState<PhotoUpdate> photoCache;

	public AlbumSyncBase(List<Photo> albums, EventReceiver receiver, boolean submitEnabled) {
		super(receiver);
		// A null list leaves existingAlbums null, which AlbumSync and IncrementalAlbumSync treat
		// as the signal to read the owner's albums from the database.
		if (albums != null) {
			this.existingAlbums = Lists.copyOf(albums);
		}
		this.submitEnabled = submitEnabled;
	}

	public AlbumSyncBase(List<Photo> albums, EventReceiver receiver) {
		this(albums, receiver, true);
	}

	@Override
	protected void execute() throws Exception {
		albumCache = new SyncState<Photo>();
		photoCache = new SyncState<PhotoUpdate>();
		photoCache.values = Lists.newList();

		FacebookUser account = getAccount();
		// This is set before fetchAlbums because the mode, the filters and updateAlbums all read
		// it.
		accountLinked = account != null && AccountManager.isAccountLinked(account);

		boolean fetched = fetchAlbums();
		if (fetched)
			afterRequest();
	}

	protected abstract boolean fetchAlbums() throws Exception;

	protected List<Photo> mergeResults(PhotoSelection selection, PhotoListing result) {
		List<Photo> albums = selection.photos;

		boolean notEmpty = CollectionUtils.notAllEmpty(result.photos);
		if (notEmpty) {
			albums.addAll(result.photos);
		}

		List<PhotoUpdate> comments;
		Map<String, List<PhotoUpdate>> commentsByPhoto = result.commentsByPhoto;
		for (Photo a : albums) {
			// Entries are removed as they are matched, so when two albums share an objectId only
			// the first gets the loaded photos and the second gets an empty list; every album ends
			// up with non-null comments, which updateAlbums sorts.
			comments = commentsByPhoto.remove(a.objectId);
			if (comments == null) {
				a.comments = Lists.newList();
			} else {
				a.comments = comments;
			}
		}
		return albums;
	}

	@Override
	protected void afterRequest() throws Exception {
		Collections.sort(items);

		FacebookUser account = getAccount();

		Track.me("Albums", "Total albums: %d (%s)", items.size(), account);

		// && binds tighter than ||, so this saves when the account is linked, when there is no
		// account, or when the account has a position and submit is enabled.
		boolean save = accountLinked || account == null || account != null && account.hasPosition() && submitEnabled;

		if (submitEnabled)
			startUpload();

		if (save) {
			BaseRepository.clearCaches();
		}

		if (save) {
			// Only mode -2, the default, passes the latest item date to the save; the owner is
			// passed only for an unlinked account in mode 0.
			Date date = (getSyncMode() == -2) ? FacebookListUtils.getLatestDate(items) : null;
			FacebookUser owner = getSyncMode() == 0 && !accountLinked ? account : null;
			Database.enqueue(new AlbumSaveTask(albumCache, photoCache, owner, date));
		}
	}

	protected void updateAlbums(List<Photo> loadedList, List<Photo> knownList) {
		Photo cache;
		int newCount = 0;

		boolean includeAllAlbums = !accountLinked && getSyncMode() != 0;
		boolean insert;

		for (Photo loaded : loadedList) {
			// Example: with A and B known, and A (for which test returns true) loaded along with
			// C, C is queued as new with all its photos, A is marked updated and its photos
			// merged, and A's rank counts its new or changed photos only when insert is set.
			cache = FacebookListUtils.removeByObjectId(knownList, loaded.objectId);
			List<PhotoUpdate> comments = loaded.comments;

			insert = includeAllAlbums && !AccountManager.isAccountLinked(loaded.owner);

			if (cache == null) {
				if (insert) {
					newCount++;
					PhotoHelper.markLoaded(loaded);
				}
				Collections.sort(comments);
				photoCache.values.addAll(comments);
				albumCache.values.add(loaded);
			} else {
				boolean changed = loaded.test(cache);
				if (changed) {
					if (insert) {
						loaded.flags = 1;
					}
					albumCache.updatedIds.add(loaded.objectId);
					albumCache.values.add(loaded);
				}
				loaded.rank = mergePhotos(cache.comments, comments, insert);
			}

			if (loaded.flags != 0) {
				loaded.position = 1;
			}
		}

		if (newCount > 0) {
			Track.me("Albums", "New albums: %d", newCount);
		}
	}

	/**
	 * Returns how many loaded photos were new or changed when insert is set, and zero otherwise.
	 * Example: with a and b cached, and a (for which test returns true) loaded along with c, a is
	 * queued as updated, c as new and b as removed, and 2 is returned when insert is set.
	 */
	protected int mergePhotos(List<PhotoUpdate> cache, List<PhotoUpdate> loaded, boolean insert) {
		int count = 0;

		PhotoUpdate update, copy;

		List<PhotoUpdate> loadedCopy = Lists.copyOf(cache);
		for (PhotoUpdate p : loaded) {
			update = (PhotoUpdate) FacebookListUtils.removeByObjectId(loadedCopy, p.objectId);
			if (update == null || p.test(update)) {
				copy = p;
				photoCache.values.add(copy);
				if (update != null) {
					photoCache.updatedIds.add(p.objectId);
				}
				if (insert) {
					count++;
					copy.unseenCount = 1;
				}
			}
		}

		// whatever is left in the copy no longer exists remotely
		photoCache.addRemoved(loadedCopy);

		Collections.sort(loaded);

		return count;
	}

	protected FacebookUser getAccount() {
		return null;
	}

	protected int getSyncMode() {
		return -2;
	}

	@Override
	public String toString() {
		int size = CollectionUtils.getSize(existingAlbums);
		return String.format("%s. Albums: %d (%s)", super.toString(), size, getAccount());
	}

	protected abstract void startUpload();

}
