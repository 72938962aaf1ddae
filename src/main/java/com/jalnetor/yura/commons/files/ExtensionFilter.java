/*
 * Filename filter passing names whose lower-cased form ends with the stored suffix, which must
 * itself be lower-case, or every name when none is set.
 */
package com.jalnetor.yura.commons.files;

import com.jalnetor.yura.commons.text.StringUtils;

import java.io.File;
import java.io.FilenameFilter;

class ExtensionFilter implements FilenameFilter {
	private final String extension;

	ExtensionFilter(String extension) {
		this.extension = extension;
	}

	@Override
	public boolean accept(File dir, String name) {
		return StringUtils.isNullOrEmpty(extension) || name.toLowerCase().endsWith(extension);
	}
}
