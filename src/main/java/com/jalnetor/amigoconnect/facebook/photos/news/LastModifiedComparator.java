/*
 * Orders files by last-modified time so PhotoCache can delete its oldest photos first.
 */
package com.jalnetor.amigoconnect.facebook.photos.news;

import com.jalnetor.yura.commons.util.ComparisonUtils;

import java.io.File;
import java.util.Comparator;

class LastModifiedComparator implements Comparator<File> {

	final PhotoCache cache;

	LastModifiedComparator(PhotoCache aCache) {
		cache = aCache;
	}

	@Override
	public int compare(File lhs, File rhs) {
		return ComparisonUtils.compareLongs(lhs.lastModified(), rhs.lastModified());
	}
}
