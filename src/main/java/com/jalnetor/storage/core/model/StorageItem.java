package com.jalnetor.storage.core.model;

import java.util.Date;

/**
 * An entry of a cloud drive: a file or a folder, with the folder it was listed in.
 */
public abstract class StorageItem {

	public String id;
	public String name;
	public Date modified;
	public StorageFolder parent;

	public StorageItem(String name, String id) {
		this.name = name;
		this.id = id;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Name: ").append(name);
		sb.append(". Id: ").append(id);
		sb.append(". Modified: ").append(modified);
		return sb.toString();
	}
}
