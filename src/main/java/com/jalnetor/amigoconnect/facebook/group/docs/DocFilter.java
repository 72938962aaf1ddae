package com.jalnetor.amigoconnect.facebook.group.docs;

import java.io.File;
import java.io.FileFilter;

/**
 * Picks the doc files (name.doc) of a group directory.
 */
class DocFilter implements FileFilter {
	final GroupDocStorage storage;

	DocFilter(GroupDocStorage storage) {
		this.storage = storage;
	}

	@Override
	public boolean accept(File file) {
		return file.isFile() && file.getName().endsWith(".doc");
	}
}
