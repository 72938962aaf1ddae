/*
 * A stored file that also carries its download link; toString adds only whether a link is set, as
 * true or false, not the link itself.
 */
package com.jalnetor.a.gdrive.model;

import com.jalnetor.commons.utils.Strings;
import com.jalnetor.storage.core.model.StorageFile;

public class GDriveFile extends StorageFile {

	public String downloadUrl;

	public GDriveFile(String name, String id) {
		super(name, id);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		sb.append(". DownloadUrl: ").append(!Strings.isEmpty(downloadUrl));
		return sb.toString();
	}
}
