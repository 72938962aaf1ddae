package com.jalnetor.storage.core.dir;

import com.jalnetor.storage.core.model.StorageFolder;
import com.jalnetor.storage.core.model.StorageItem;

import java.util.List;

/**
 * A listed folder and its content.
 */
public class DirListing {

	public final StorageFolder folder;
	public final List<StorageItem> items;

	public DirListing(StorageFolder folder) {
		this.folder = folder;
		this.items = folder.items;
	}
}
