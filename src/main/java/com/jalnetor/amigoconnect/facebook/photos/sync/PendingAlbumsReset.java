/*
 * Item-list task that sets positive album positions back to 0, records those ids as updated and
 * reports whether any changed, with a UserAlbumListEvent as its listener.
 */
package com.jalnetor.amigoconnect.facebook.photos.sync;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.photos.events.UserAlbumListEvent;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tasks.items.ItemListTask;

import java.util.List;

public class PendingAlbumsReset extends ItemListTask<Photo> {

	public PendingAlbumsReset(List<Photo> items) {
		super(items);
	}

	@Override
	protected boolean shouldProcess(List<Photo> items) {
		boolean changed = false;
		for (Photo album : items) {
			// Only positive positions count; 0 and negative values are left as they are. Example:
			// positions 0 and 5 reset only the second and return true.
			if (album.position > 0) {
				album.position = 0;
				changed = true;
				this.items.updatedIds.add(album.objectId);
			}
		}
		return changed;
	}

	@Override
	protected BaseRepository<Photo> getStore() {
		return Database2.albums;
	}

	@Override
	protected EventBase getListener() {
		return new UserAlbumListEvent(items.values);
	}

}
