/*
 * Result holder for album entries and photos; unlike the other result holders here, both lists
 * start null.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.results;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.items.AlbumInfo;

import java.util.List;

public class PhotoResponse {

	public List<AlbumInfo> entries;
	public List<Photo> photos;
}
