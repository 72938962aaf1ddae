/*
 * Orders photos by their count field through CompareUtils; splitIntoColumns sorts with it before
 * dealing albums into two lists.
 */
package com.jalnetor.amigoconnect.facebook.photos.albums;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.commons.utils.CompareUtils;

import java.util.Comparator;

class SizeComparator implements Comparator<Photo> {

	@Override
	public int compare(Photo p1, Photo p2) {
		return CompareUtils.compare(p1.count, p2.count);
	}

}
