/*
 * Sets position and flags to zero on every stored photo, announces the changed list through an
 * AlbumListLoadedEvent, then saves it back; when no photos are stored, nothing is posted or saved.
 */
package com.jalnetor.amigoconnect.debug2;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListLoadedEvent;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;

import java.util.List;

class ClearPhotosTask extends BaseTask {
	final AlbumsDebugPage owner;

	ClearPhotosTask(AlbumsDebugPage owner) {
		this.owner = owner;
	}

	@Override
	protected void execute() throws Exception {
		List<Photo> list = Database2.photos.loadAll();
		for (Photo p : list) {
			p.position = 0;
			p.flags = 0;
		}

		if (!list.isEmpty()) {
			AlbumListLoadedEvent t = new AlbumListLoadedEvent(list);
			t.post();
			Database2.photos.saveAll(list);
		}
	}
}
