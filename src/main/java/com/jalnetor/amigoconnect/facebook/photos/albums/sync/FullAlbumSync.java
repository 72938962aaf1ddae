/*
 * Syncs albums changed since the last stored sync date, without naming an account. When the loader
 * finds any, it loads their details, reads the matching local albums and their photos from the
 * database, merges them and diffs with updateAlbums. When nothing is found it returns false, so
 * afterRequest, the upload and the save are all skipped. With no account and the default mode -2,
 * afterRequest always saves and passes the latest item date.
 */
package com.jalnetor.amigoconnect.facebook.photos.albums.sync;

import com.jalnetor.amigoconnect.app.AccountManager.AppSettings;
import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListLoadedEvent;
import com.jalnetor.amigoconnect.facebook.photos.albums.AlbumLoader;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.results.PhotoListing;
import com.jalnetor.amigoconnect.facebook.photos.model.results.PhotoSelection;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Date;
import java.util.List;

public class FullAlbumSync extends AlbumSyncBase {

	public FullAlbumSync(List<Photo> albums, EventReceiver receiver) {
		super(albums, receiver);
	}

	@Override
	protected boolean fetchAlbums() throws Exception {
		boolean changed = false;

		MultiQuery fql = GraphRequest.getInstance().getFql();
		Date date = AppSettings.getLastSyncDate();
		PhotoSelection selection = AlbumLoader.loadAlbumsUpdatedSince(fql, date);
		if (!CollectionUtils.areAllEmpty(selection.photos)) {
			PhotoListing result = AlbumLoader.loadFriendAlbums(fql, null, null, selection.photos, date);
			existingAlbums = Database.albumRepository.findAllByFids(selection.tags);

			Database.albumRepository.getAlbumPhotos().findPhotosForAlbums(existingAlbums);

			this.items = mergeResults(selection, result);
			// keep the locally known photos of albums that were reloaded
			for (Photo album : existingAlbums) {
				// Local photos are appended after the loaded ones on each reloaded album, so
				// updateAlbums and mergePhotos compare this combined list with the stored one.
				if (album.comments != null) {
					Photo match = FacebookListUtils.findByObjectId(items, album.objectId);
					if (match != null) {
						match.comments.addAll(album.comments);
					}
				}
			}
			updateAlbums(items, existingAlbums);
			changed = true;
		}

		return changed;
	}

	@Override
	protected void startUpload() {
		new AlbumListLoadedEvent(items).post();
	}

}
