package com.jalnetor.storage.core.model;

public class StorageFile extends StorageItem {

	public String mimeType;
	public long size;

	public StorageFile(String name, String id) {
		super(name, id);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		sb.append(". Size: ").append(size);
		sb.append(". MimeType: ").append(mimeType);
		return sb.toString();
	}
}
