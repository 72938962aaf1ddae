package com.jalnetor.amigoconnect.debug.reports;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.commons.diagnostic.Track;

import java.util.List;

/**
 * Writes reports of states the app should never reach to the error log, with what a developer
 * needs to retrace them.
 */
public class DebugReporter {

	/**
	 * The photo was found in none of the albums: logs the photo and, for each album, the ids of
	 * the photos it holds.
	 */
	public void reportMissingAlbum(List<Photo> albums, PhotoUpdate photo) {
		StringBuilder text = new StringBuilder();
		text.append("Photo ").append(photo).append(" is in none of ").append(albums.size()).append(" albums");
		for (Photo album : albums) {
			text.append("\n").append(album).append(". Photos:");
			if (album.comments != null)
				for (PhotoUpdate p : album.comments)
					text.append(' ').append(p.objectId);
		}
		Track.it("%s", text);
	}
}
