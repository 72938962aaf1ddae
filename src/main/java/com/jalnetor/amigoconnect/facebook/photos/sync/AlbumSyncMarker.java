/*
 * Item-list task that stamps each album as seen now, clears its flags and position and records
 * every id as updated; the albums repository is its store and an AlbumListUpdatedEvent over the
 * items is its listener.
 */
package com.jalnetor.amigoconnect.facebook.photos.sync;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListUpdatedEvent;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tasks.items.ItemListTask;
import com.jalnetor.commons.utils.Lists;

import java.util.Date;
import java.util.List;

public class AlbumSyncMarker extends ItemListTask<Photo> {

	public AlbumSyncMarker(Photo photo) {
		this(Lists.of(new Photo[]{photo}));
	}

	public AlbumSyncMarker(List<Photo> items) {
		super(items);
	}

	@Override
	protected boolean shouldProcess(List<Photo> items) {
		// One Date is shared by all albums in the call, so they get the same lastSeenDate.
		Date latest = new Date();
		for (Photo info : items) {
			info.lastSeenDate = latest;
			info.flags = 0;
			info.position = 0;
			this.items.updatedIds.add(info.objectId);
		}
		// Returns true for every input, including an empty list.
		return true;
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
