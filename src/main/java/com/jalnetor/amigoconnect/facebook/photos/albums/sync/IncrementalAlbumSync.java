/*
 * Syncs one account's albums like AlbumSync, but with a single friend-album request and no split
 * across threads. When the loader reports nothing new, it only filters the known albums and leaves
 * the stored mode untouched; if albumCache then holds no changes, it returns false, so nothing is
 * posted or saved. Otherwise it merges and diffs the new data, then appends the local albums that
 * are still reported to items.
 */
package com.jalnetor.amigoconnect.facebook.photos.albums.sync;

import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListForUserEvent;
import com.jalnetor.amigoconnect.facebook.photos.albums.AlbumLoader;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.results.PhotoListing;
import com.jalnetor.amigoconnect.facebook.photos.model.results.PhotoSelection;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;
import java.util.Set;

public class IncrementalAlbumSync extends AlbumSyncBase {

	/**
	 * Filled on the first getSyncMode call and then kept: 0 for a linked account, otherwise the
	 * stored value.
	 */
	private Integer cachedMode;
	private final FacebookUser account;

	public IncrementalAlbumSync(List<Photo> albums, FacebookUser account, EventReceiver receiver) {
		super(albums, receiver);
		this.account = account;
	}

	@Override
	protected boolean fetchAlbums() throws Exception {
		boolean changed = true;

		if (existingAlbums == null)
			existingAlbums = Database.albumRepository.findByOwner(account.id);
		MultiQuery fql = GraphRequest.getInstance().getFql();

		List<Photo> albumsToSync;
		// A linked account sends its local albums to the loader, even though getSyncMode returns 0
		// for it.
		if (accountLinked || getSyncMode() != 0) {
			albumsToSync = existingAlbums;
		} else {
			albumsToSync = null;
		}

		PhotoSelection selection = AlbumLoader.loadOwnerAlbums(fql, account, albumsToSync);
		Set<String> friendIds = AlbumLoader.findNewIds(selection, existingAlbums);

		List<Photo> photos = selection.photos;
		boolean equalSize = CollectionUtils.containsSameItems(photos, friendIds);
		if (equalSize) {
			items = filterExisting(selection.tags, existingAlbums);
			changed = albumCache.hasChanges();

		} else {
			PhotoListing result = AlbumLoader.loadFriendAlbums(fql, account, friendIds, photos, null);
			items = mergeResults(selection, result);

			updateAlbums(items, existingAlbums);

			albumsToSync = filterExisting(selection.tags, existingAlbums);
			items.addAll(albumsToSync);
		}

		return changed;
	}

	@Override
	protected void startUpload() {
		new AlbumListForUserEvent(items, account.objectId).post();
	}

	@Override
	protected FacebookUser getAccount() {
		return account;
	}

	@Override
	protected int getSyncMode() {
		if (cachedMode == null)
			cachedMode = accountLinked ? 0 : Database.accountRepository.getSyncAlbums(account);
		return cachedMode;
	}

	private List<Photo> filterExisting(Set<String> friendAlbums, List<Photo> knownAlbums) {
		List<Photo> result = Lists.newList();
		// Unlike AlbumSync's version, this tests the mode alone; since getSyncMode returns 0 for a
		// linked account, linked accounts also get an empty list and no removals are recorded.
		if (getSyncMode() == 0) {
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
