/*
 * Result holder with a Photo list that starts empty and a tag set that starts null.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.results;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.commons.utils.Lists;

import java.util.List;
import java.util.Set;

public class PhotoSelection {

	public List<Photo> photos = Lists.newList();
	public Set<String> tags;
}
