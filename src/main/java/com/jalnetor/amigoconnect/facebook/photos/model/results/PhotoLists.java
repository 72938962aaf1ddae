/*
 * Result holder with two Photo lists, photos and taggedPhotos, both created empty rather than
 * null.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.results;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

public class PhotoLists {

	public List<Photo> photos = Lists.newList();
	public List<Photo> taggedPhotos = Lists.newList();
}
