/*
 * Item-list task that clears flags and position on albums whose flags are non-zero, records their
 * ids as updated and reports whether any changed, using the albums repository and an
 * AlbumListUpdatedEvent.
 */
package com.jalnetor.amigoconnect.facebook.photos.sync;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListUpdatedEvent;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tasks.items.ItemListTask;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

public class DirtyAlbumsReset extends ItemListTask<Photo> {

	public DirtyAlbumsReset(Photo photo) {
		this(Lists.of(new Photo[]{photo}));
	}

	public DirtyAlbumsReset(List<Photo> items) {
		super(items);
	}

	@Override
	protected boolean shouldProcess(List<Photo> items) {
		boolean changed = false;
		for (Photo album : items) {
			// Albums with flags already 0 keep their position. Example: flags 0, 3, 0 reset only
			// the second album and return true; all zero returns false.
			if (album.flags != 0) {
				album.flags = 0;
				album.position = 0;
				this.items.updatedIds.add(album.objectId);
				changed = true;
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
		return new AlbumListUpdatedEvent(items.values);
	}

}
