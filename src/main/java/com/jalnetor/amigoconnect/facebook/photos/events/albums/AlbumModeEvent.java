/*
 * Album-list event that also names a user id and a mode: MODE_DEFAULT (0), MODE_SINGLE (1) or
 * MODE_MULTI (2). OneAlbumFragment treats MODE_SINGLE as meaning that the first list item is a
 * refreshed copy of one album.
 */
package com.jalnetor.amigoconnect.facebook.photos.events.albums;

import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListEvent;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;

import java.util.List;

public class AlbumModeEvent extends AlbumListEvent {
	public static final int		MODE_SINGLE	= 1;
	public static final int		MODE_MULTI	= 2;

	public final String		userId;
	public static final int		MODE_DEFAULT	= 0;

	/**
	 * Mutable, and it stays MODE_DEFAULT when the two-argument constructor is used.
	 */
	public int			mode			= MODE_DEFAULT;

	public AlbumModeEvent(String aUserId, List<Photo> aAlbums) {
		super(aAlbums);
		userId = aUserId;
	}

	public AlbumModeEvent(String aUserId, List<Photo> aAlbums, int aMode) {
		this(aUserId, aAlbums);
		mode = aMode;
	}

	@Override
	public String toString() {
		return String.format("%s. User: %s. Mode: %d", super.toString(), userId, mode);
	}
}
