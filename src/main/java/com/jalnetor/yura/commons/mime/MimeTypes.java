package com.jalnetor.yura.commons.mime;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Extensions that the platform's MimeTypeMap may not know, for FileHelper to fall back on. Lookup
 * ignores case; an unknown extension gives null.
 */
public class MimeTypes {
	private static MimeTypes instance;

	private final Map<String, String> types = new HashMap<String, String>();

	private MimeTypes() {
		types.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		types.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		types.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
		types.put("odt", "application/vnd.oasis.opendocument.text");
		types.put("ods", "application/vnd.oasis.opendocument.spreadsheet");
		types.put("odp", "application/vnd.oasis.opendocument.presentation");
		types.put("rtf", "application/rtf");
		types.put("csv", "text/csv");
		types.put("json", "application/json");
		types.put("mp4", "video/mp4");
		types.put("3gp", "video/3gpp");
		types.put("mp3", "audio/mpeg");
		types.put("webp", "image/webp");
	}

	public static synchronized MimeTypes getInstance() {
		if (instance == null) {
			instance = new MimeTypes();
		}
		return instance;
	}

	public String getMimeType(String ext) {
		return ext == null ? null : types.get(ext.toLowerCase(Locale.US));
	}
}
