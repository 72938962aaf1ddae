/*
 * Result holder pairing a list of photos with PhotoUpdate lists keyed by string in
 * commentsByPhoto; both collections start empty, not null.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.results;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.commons.utils.Lists;

import java.util.List;
import java.util.Map;

public class PhotoListing {

	public List<Photo> photos = Lists.newList();
	public Map<String, List<PhotoUpdate>> commentsByPhoto = Lists.newMap();
}
