/*
 * Deletes the plain files directly inside a directory, optionally only those whose names end in a
 * suffix; subdirectories are left alone.
 */
package com.jalnetor.yura.commons.files;

import com.jalnetor.commons.utils.FileUtils;
import com.jalnetor.yura.commons.text.StringUtils;

import java.io.File;

public class FileDeleter extends FileUtils {
	public static boolean deleteFiles(File dir) {
		return deleteFilesByExtension(dir, (String) null);
	}

	public static boolean deleteFilesByExtension(File dir, String ext) {
		boolean result = false;
		// A null dir returns false, while a dir whose listing comes back null returns true.
		if (dir != null) {
			String ext2 = ext;
			if (StringUtils.isNullOrEmpty(ext2)) {
				ext2 = null;
			} else {
				ext2 = ext2.toLowerCase();
			}
			File[] files = dir.listFiles(new ExtensionFilter(ext2));
			result = true;
			if (files != null) {
				for (File f : files) {
					if (f.isFile()) {
						// A failed delete makes the result false, but the loop still goes on to
						// the remaining files.
						if (!f.delete()) {
							result = false;
						}
					}
				}
			}
		}
		return result;
	}
}
