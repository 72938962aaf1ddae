/*
 * Static helpers for path strings, size formatting, MIME lookup and opening a file in another app.
 * The MIME lookups chain: getMimeTypeOfFile takes the name, getMimeTypeOfName cuts out the
 * extension and getMimeType resolves it, and openFile uses the same lookup to type its view
 * intent.
 */
package com.jalnetor.yura.commons.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.mime.MimeTypes;

import java.io.File;

public class FileHelper {

	// Estructura de medidas
	private static long[] sizeUnits = { 1073741824, 1048576, 1024 };
	/**
	 * Units run largest first, so the loop picks the biggest unit the size reaches; the fourth
	 * name, B, has no unit and covers sizes below 1024.
	 */
	private static String[] sizeNames = { "GB", "MB", "KB", "B" };

	public static final String getExtension(String fileNameOrPath) {
		int p = fileNameOrPath.lastIndexOf(".");
		if (p == -1) {
			return null;
		}
		// Returns the text after the last dot, e.g. "a.tar.gz" gives "gz"; a trailing dot gives an
		// empty string.
		return fileNameOrPath.substring(p + 1);
	}

	public static final String getFileName(String path) {
		if (path == null) {
			return null;
		}
		File f = new File(path);
		return f.getName();
	}

	public static final String getFileNameWithoutExtension(String s) {
		if (s == null) {
			return null;
		}
		String fileName = getFileName(s);
		int p = fileName.lastIndexOf(".");
		if (p == -1) {
			return fileName;
		}
		// Cuts at the last dot of the name only, so "a.tar.gz" gives "a.tar".
		return fileName.substring(0, p);
	}

	public static final String getParentPath(String path) {
		if (StringUtils.isNullOrEmpty(path)) {
			return null;
		}
		File f = new File(path);
		// Null when the path has no parent part, e.g. "x.txt".
		return f.getParent();
	}

	public static final String getFileStreamUrl(Context context, String fileName) {
		File file = context.getFileStreamPath(fileName);
		String s = String.format("file://%s", file.getAbsolutePath());
		return s;
	}

	/**
	 * Convierte un path de archivo en una URI
	 * 
	 * @param path
	 *            Ruta fisica de un archivo o un URI.
	 * @return URI del archivo.
	 */
	public static final Uri parseUri(String path) {
		Uri uri = null;
		// Paths starting with a slash are taken as local files; anything else must already be a
		// URI string.
		if (path.startsWith("/")) {
			uri = Uri.parse(String.format("file://%s", path));
		} else {
			uri = Uri.parse(path);
		}
		if (uri == null) {
			throw new RuntimeException(path);
		}
		return uri;
	}

	public static final String formatSize(long size) {
		String s = null;
		if (size >= sizeUnits[2]) {
			for (int i = 0; i < sizeUnits.length; i++) {
				long unit = sizeUnits[i];
				if (size >= unit) {
					float size2 = (float) size / (float) unit;
					// E.g. 1536 is below GB and MB but reaches 1024, giving 1.5 and "1.50 KB"; the
					// default locale sets the decimal mark, while 500 skips the loop and gives
					// "500 B".
					s = String.format("%.2f %s", size2, sizeNames[i]);
					break;
				}
			}
		} else {
			s = String.format("%d %s", size, sizeNames[3]);
		}
		return s;
	}

	public static final String getMimeTypeOfFile(File file) {
		String fileName = file.getName();
		return getMimeTypeOfName(fileName);
	}

	public static final String getMimeTypeOfName(String fileName) {
		String ext = getExtension(fileName);
		return getMimeType(ext);
	}

	public static final String getMimeType(String ext) {
		String type = null;
		if (ext == null) {
			return null;
		} else {
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			type = mime.getMimeTypeFromExtension(ext);
			if (type == null) {
				// MimeTypeMap is tried with the extension as given, then lower-case, then
				// upper-case, before the MimeTypes table; the result is null if none knows it.
				type = mime.getMimeTypeFromExtension(ext.toLowerCase());
			}
			if (type == null) {
				type = mime.getMimeTypeFromExtension(ext.toUpperCase());
			}
			if (type == null) {
				MimeTypes mimeTypes = MimeTypes.getInstance();
				type = mimeTypes.getMimeType(ext);
			}
			return type;
		}
	}

	public static final boolean openFile(MyActivity activity, File file) {
		boolean ok = true;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		String ext = getExtension(file.getName());
		String type = getMimeType(ext);
		Uri uri = Uri.fromFile(file);
		intent.setDataAndType(uri, type);
		try {
			// Any failure to start an activity, such as no app handling the type, is passed to
			// Track.it and reported as false.
			activity.startActivity(intent);
		} catch (Exception e) {
			Track.it(e);
			ok = false;
		}
		return ok;
	}

	public static final void openFile(MyActivity activity, String path) {
		openFile(activity, new File(path));
	}
}
