/*
 * Syncs one account's albums against what AlbumLoader reports from the remote side. fetchAlbums
 * reads the owner's albums from the database when none were given, asks the loader for the owner's
 * albums and the ids still to fetch, then either filters the known list or loads, merges and diffs
 * the new data with the base-class helpers. A large first load is split across two worker threads,
 * which report failures through this object's exception field.
 */
package com.jalnetor.amigoconnect.facebook.photos.albums.sync;

import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.sets.SetPair;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListForUserEvent;
import com.jalnetor.amigoconnect.facebook.photos.albums.AlbumLoader;
import com.jalnetor.amigoconnect.facebook.photos.albums.PhotoHelper;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.results.PhotoListing;
import com.jalnetor.amigoconnect.facebook.photos.model.results.PhotoLists;
import com.jalnetor.amigoconnect.facebook.photos.model.results.PhotoSelection;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.threading.Threads;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.elmelia.holders.Holder;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class AlbumSync extends AlbumSyncBase {

	final FacebookUser account;
	List<Photo> albumsToSync;
	/**
	 * Null until getSyncMode first runs, and never refreshed after that, so the setSyncAlbums
	 * write in fetchAlbums does not change the mode seen for the rest of this run.
	 */
	private Integer cachedMode;

	public AlbumSync(List<Photo> albums, FacebookUser account, EventReceiver receiver, boolean submitEnabled) {
		super(albums, receiver, submitEnabled);
		this.account = account;
	}

	public AlbumSync(List<Photo> albums, FacebookUser account, EventReceiver receiver) {
		this(albums, account, receiver, true);
	}

	@Override
	protected boolean fetchAlbums() throws Exception {
		boolean changed = true;
		if (existingAlbums == null)
			existingAlbums = Database.albumRepository.findByOwner(account.id);
		MultiQuery fql = GraphRequest.getInstance().getFql();

		if (accountLinked || getSyncMode() != 0) {
			albumsToSync = existingAlbums;
		} else {
			albumsToSync = null;
		}

		PhotoSelection selection = AlbumLoader.loadOwnerAlbums(fql, account, albumsToSync);
		Set<String> friendAlbums = AlbumLoader.findNewIds(selection, existingAlbums);

		PhotoListing result = null;

		List<Photo> photos = selection.photos;
		boolean equalSize = CollectionUtils.containsSameItems(photos, friendAlbums);

		if (equalSize) {
			items = filterExisting(selection.tags, existingAlbums);
			Database.accountRepository.setSyncAlbums(account, 1);
			changed = albumCache.hasChanges();
			// Returning false skips afterRequest, where startUpload normally runs, so the
			// unchanged list is posted here instead.
			if (!changed) {
				startUpload();
			}
		} else {
			if (albumsToSync == null) {
				// large first loads are split across two threads
				int count = PhotoHelper.totalSize(photos);
				// For example, 501 photos take the two-thread path, while 500 leave result null
				// for the single request below.
				boolean multi = count > 500;
				Track.me("Albums", "Total photos: %d. Multi threading: %b", count, multi);
				if (multi) {
					result = fetchPhotosInParallel(friendAlbums, photos);
				}
			}

			if (result == null)
				result = AlbumLoader.loadFriendAlbums(fql, account, friendAlbums, photos, null);

			this.items = mergeResults(selection, result);

			updateAlbums(items, existingAlbums);

			// When albumsToSync was null this returns an empty list, because filterExisting guards
			// on the same linked-or-mode test; otherwise it keeps the known albums the loader
			// still reports and records the rest as removed.
			albumsToSync = filterExisting(selection.tags, existingAlbums);
			items.addAll(albumsToSync);
		}

		return changed;
	}

	@Override
	public void startUpload() {
		new AlbumListForUserEvent(items, account.objectId).post();
	}

	@Override
	protected FacebookUser getAccount() {
		return account;
	}

	@Override
	protected int getSyncMode() {
		// A linked account gets mode 0 without a database read, and the first result is kept, so
		// execute must set accountLinked before this is first called.
		if (cachedMode == null)
			cachedMode = accountLinked ? 0 : Database.accountRepository.getSyncAlbums(account);
		return cachedMode;
	}

	/**
	 * Each worker gets half of the id set and one column of the photos: PhotoFetchFirst takes the
	 * first half with photos, and PhotoFetchSecond the second half with taggedPhotos.
	 */
	private PhotoListing fetchPhotosInParallel(Set<String> set, List<Photo> photos) throws Exception {
		SetPair params = FacebookUtils.splitInHalves(set);
		PhotoLists columns = PhotoHelper.splitIntoColumns(photos);

		Holder first = new Holder();
		Holder second = new Holder();

		CountDownLatch latch = new CountDownLatch(2);

		Threads.start(new PhotoFetchFirst(this, first, params, columns, latch));
		Threads.start(new PhotoFetchSecond(this, second, params, columns, latch));

		Lists.awaitLatch(latch);

		// The workers store failures in the shared exception field instead of throwing, so the
		// field is checked only after both have counted down.
		if (exception != null)
			throw exception;

		PhotoListing result = new PhotoListing();

		PhotoListing firstResult = (PhotoListing) first.value;
		PhotoListing secondResult = (PhotoListing) second.value;

		result.photos.addAll(firstResult.photos);
		result.photos.addAll(secondResult.photos);

		// The first worker's photos come before the second's; when a comment key appears in both
		// maps, the second worker's list is kept.
		result.commentsByPhoto.putAll(firstResult.commentsByPhoto);
		result.commentsByPhoto.putAll(secondResult.commentsByPhoto);

		return result;
	}

	private List<Photo> filterExisting(Set<String> friendAlbums, List<Photo> knownAlbums) {
		List<Photo> result = Lists.newList();
		if (!accountLinked && getSyncMode() == 0) {
			return result;
		}

		String objectId;
		for (Photo p : knownAlbums) {
			objectId = p.objectId;
			if (friendAlbums.contains(objectId)) {
				result.add(p);
			} else {
				albumCache.removedIds.add(objectId);
			}
		}

		return result;
	}

}
