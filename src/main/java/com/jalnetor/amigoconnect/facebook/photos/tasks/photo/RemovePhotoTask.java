/*
 * Deletes one photo and waits for the server to confirm it. PhotoRemover is called for fid first,
 * then the local album containing fid loses the entry, its count is updated and it is saved.
 * AlbumListForUserEvent is posted with the edited list. The task then polls with AlbumSync up to
 * seven times. It succeeds once the synced album no longer lists the photo and its comments size
 * equals its count. Otherwise it throws ApiException.
 */
package com.jalnetor.amigoconnect.facebook.photos.tasks.photo;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListForUserEvent;
import com.jalnetor.amigoconnect.facebook.photos.manage.PhotoRemover;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.amigoconnect.facebook.photos.albums.sync.AlbumSync;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

public class RemovePhotoTask extends SafeTask {

	private final String fid;
	private final FacebookUser photo;

	public RemovePhotoTask(String _fid, FacebookUser _photo,
			EventReceiver _callback) {
		super(_callback);
		fid = _fid;
		photo = _photo;
	}

	@Override
	protected void execute() throws Exception {
		// Подготовка
		new PhotoRemover().fetchInternal(fid);
		// findAlbum throws an unchecked exception when no album of this owner holds fid, which
		// stops the task before any local edit.
		List<Photo> albums = Database2.photos.findByOwner(photo.id);
		Photo album = findAlbum(albums, fid);
		// Правка
		removeEntry(album, fid);
		// Уведомление
		new AlbumListForUserEvent(albums, photo.objectId).post();
		// Each try first waits with Lists.sleep(1500), then syncs against the current albums. A
		// sync error ends the task with that exception and no retry.
		for (int n = 0; n < 7; n++) {
			Lists.sleep(1500);
			AlbumSync sync = new AlbumSync(albums, photo, null, false);
			sync.runSafely();
			exception = sync.exception;
			if (exception != null)
				return;
			Photo albumNew = FacebookListUtils.findByObjectId(sync.getItems(),
					album.objectId);
			if (albumNew != null) {
				PhotoUpdate pu = FacebookListUtils.findByObjectId(albumNew.comments, fid);
				if (pu == null) {
					// The photo being absent is not enough: the synced list size must also match
					// the album count, for example 4 items with count 4, before startUpload runs.
					if (albumNew.comments.size() == albumNew.count) {
						sync.startUpload();
						return;
					}
				}
			}
			Track.me("Albums", "Still exists photo at web: %s. Try: %d", fid,
					n + 1);
		}
		// Reached only after all seven tries still saw the photo, a count mismatch, or no matching
		// album.
		throw new ApiException("Error remove photo");
	}

	private void removeEntry(Photo album, String _fid) {
		List<PhotoUpdate> comments = album.comments;
		int index = FacebookListUtils.indexOfName(comments, _fid);
		PhotoUpdate pu = comments.remove(index);
		// Count follows the list after removal, so an album with 5 entries is saved with count 4.
		album.count = comments.size();
		Database2.photos.save(album);
		Database2.photos.getAlbumPhotos().deleteEntity(pu);
	}

	private Photo findAlbum(List<Photo> list, String _fid) {
		for (Photo a : list) {
			List<PhotoUpdate> pu = a.comments;
			if (pu != null && FacebookListUtils.findByObjectId(pu, _fid) != null)
				return a;
		}
		throw new RuntimeException();
	}

	public String getFid() {
		return fid;
	}

	@Override
	public String toString() {
		return String.format("%s. Photo fid: %s. %s", super.toString(), fid,
				photo);
	}

}
