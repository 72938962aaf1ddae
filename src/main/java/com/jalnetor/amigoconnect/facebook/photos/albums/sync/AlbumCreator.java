/*
 * Creates an album on the user's own profile with a POST to the me/albums Graph path, then queues
 * an AlbumSync over the given album list for the current account. The request always carries the
 * album's name, carries its title as the message when that is non-empty, and carries a privacy
 * value chosen by its count field. A failed request ends the task before any sync is queued.
 */
package com.jalnetor.amigoconnect.facebook.photos.albums.sync;

import android.os.Bundle;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.tasks.GraphRequestTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public class AlbumCreator extends SafeTask {

	private final List<Photo> albums;
	private final Photo album;

	public AlbumCreator(List<Photo> albums, Photo album, EventReceiver receiver) {
		super(receiver);
		this.albums = albums;
		this.album = album;
	}

	@Override
	protected void execute() throws Exception {
		Bundle params = buildParams(album);
		GraphRequestTask task = new GraphRequestTask("me/albums", params, "POST", true, null);
		task.execute();

		// The exception field is read as soon as execute returns; rethrowing it here means no
		// AlbumSync is submitted after a failed create.
		if (task.exception != null) {
			throw task.exception;
		}

		// The AlbumSync gets a null receiver, and its three-argument constructor turns submit on.
		FacebookUser user = AccountManager.current.user;
		FacebookUtils.submit(new AlbumSync(albums, user, null));
	}

	private Bundle buildParams(Photo p) {
		Bundle params = new Bundle();
		params.putString("name", p.name);

		if (!StringUtils.isEmpty(p.title)) {
			params.putString("message", p.title);
		}

		// privacy is stored 1-based; 0 means no privacy setting
		if (p.count != 0) {
			String[] array = { "{\"value\":\"ALL_FRIENDS\"}", "{\"value\":\"SELF\"}" };
			// Only counts 1 and 2 pick an entry: 1 takes the first string and 2 takes the second.
			params.putString("privacy", array[p.count - 1]);
		}

		return params;
	}

	@Override
	public String toString() {
		int size = CollectionUtils.getSize(albums);
		return String.format("%s. Added album: %s. Loc. albums: %d", super.toString(), album, size);
	}

}
