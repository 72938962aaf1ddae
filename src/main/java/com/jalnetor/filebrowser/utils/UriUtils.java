package com.jalnetor.filebrowser.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.jalnetor.commons.inject.Injector;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picked file, given as a content:// or file:// URI, through the app's content resolver.
 */
public class UriUtils {

	public static InputStream openStream(Uri uri) throws IOException {
		InputStream in = resolver().openInputStream(uri);
		if (in == null)
			throw new IOException("Cannot open " + uri);
		return in;
	}

	/**
	 * The display name the provider gives, else the last path segment.
	 */
	public static String getFileName(Uri uri) {
		String name = queryColumn(uri, OpenableColumns.DISPLAY_NAME);
		return name != null ? name : uri.getLastPathSegment();
	}

	/**
	 * The size in bytes, or -1 when the provider does not tell it.
	 */
	public static long getSize(Uri uri) {
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
			return new File(uri.getPath()).length();
		String size = queryColumn(uri, OpenableColumns.SIZE);
		return size != null ? Long.parseLong(size) : -1;
	}

	private static String queryColumn(Uri uri, String column) {
		if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))
			return null;
		Cursor cursor = resolver().query(uri, new String[] { column }, null, null, null);
		if (cursor == null)
			return null;
		try {
			return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	private static ContentResolver resolver() {
		return Injector.get(Context.class).getContentResolver();
	}
}
