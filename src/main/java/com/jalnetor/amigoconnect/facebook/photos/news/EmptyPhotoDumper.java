/*
 * Writes the raw albums and photos responses into two debug files in the app directory, then
 * returns both joined as one text block.
 */
package com.jalnetor.amigoconnect.facebook.photos.news;

import com.jalnetor.amigoconnect.debug.DebugUtils;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class EmptyPhotoDumper {

	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-dd_hh-mm");
	/**
	 * Fixed at construction, so both files written by one instance share the same timestamp.
	 */
	private final Date now = new Date();
	private final File dumpDir = DebugUtils.getAppDir();

	// Просто делаем файл с ошибкой.
	public String dump(JSONObject albumsResponse, String photosResponse) {
		String message = albumsResponse.toString();
		try {
			FileUtils.writeText(message, dumpFile("albums"));
			FileUtils.writeText(photosResponse, dumpFile("photos"));
		} catch (IOException e) {
			Track.it(e);
		}

		// The text is returned even when writing failed, since the IOException is only tracked.
		return String.format("Albums JSON:\n%s\nPhotos JSON:\n%s", message, photosResponse);
	}

	private File dumpFile(String aUserName) {
		String time = dateFormat.format(now);
		String fileName = String.format("FacePhotoEmptyException_%s_%s", time, aUserName);
		return new File(dumpDir, fileName);
	}
}
