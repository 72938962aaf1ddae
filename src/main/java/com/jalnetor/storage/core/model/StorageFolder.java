package com.jalnetor.storage.core.model;

import java.util.List;

/**
 * A folder; items holds its content once it is listed. The root has an empty name.
 */
public class StorageFolder extends StorageItem {

	public List<StorageItem> items;

	public StorageFolder(String name, String id) {
		super(name, id);
	}

	/**
	 * A folder known by its path: the path is its id and the path's last part its name, so the
	 * root "/" gets the empty name.
	 */
	public StorageFolder(String path) {
		this(path.substring(path.lastIndexOf('/') + 1), path);
	}

	/**
	 * Folders are equal when their ids are.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof StorageFolder))
			return false;
		String otherId = ((StorageFolder) o).id;
		return id == null ? otherId == null : id.equals(otherId);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
