/*
 * Lists the children of a folder and turns the service's JSON file records into StorageFolder and
 * GDriveFile items. listContent builds a query URL for the folder's children that are not trashed,
 * runs it through ErrorLog.executeJson, and converts each element of the reply's items array with
 * parseItem. parseItem and appendFields are public because the downloader, uploader and writer
 * reuse them to request and read single-file records. Modified dates are parsed with one
 * SimpleDateFormat that is created on first use and kept in a static field.
 */
package com.jalnetor.a.gdrive.request;

import com.jalnetor.commons.utils.DateUtils;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.storage.common.http.ErrorLog;
import com.jalnetor.storage.common.util.JsonHelper;
import com.jalnetor.storage.core.model.StorageFolder;
import com.jalnetor.storage.core.model.StorageItem;
import com.jalnetor.storage.error.StorageException;
import com.jalnetor.a.gdrive.GDriveProvider;
import com.jalnetor.a.gdrive.GDriveUrls;
import com.jalnetor.a.gdrive.model.GDriveFile;
import com.jalnetor.storage.provider.AbstractStorageProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.client.methods.HttpGet;

import org.json.JSONArray;
import org.json.JSONObject;

public class GDriveLister extends AbstractStorageProvider {

	private final GDriveProvider provider;

	private static SimpleDateFormat dateFormat;

	public GDriveLister(GDriveProvider provider) {
		super("GDrive");
		this.provider = provider;
	}

	@Override
	public StorageFolder listContent(StorageFolder directory) throws StorageException {
		log("Get content folder: %s", directory);
		// A null folder stands for the root: its empty name makes buildListUrl query 'root', and
		// the id "0" is never sent.
		if (directory == null)
			directory = new StorageFolder("", "0");
		try {
			String url = buildListUrl(directory);
			HttpGet request = new HttpGet(url);
			JSONObject response = ErrorLog.executeJson(provider, request, url);
			// The folder object passed in is filled and returned. On an error its items stay as
			// they were, and it is still returned if ErrorLog.handle returns.
			directory.items = parseItems(response, directory);
		} catch (Exception ex) {
			ErrorLog.handle(ex);
		}
		return directory;
	}

	private List<StorageItem> parseItems(JSONObject response, StorageFolder directory) {
		List<StorageItem> list = Lists.newArrayList();
		// A reply without items gives an empty list rather than null.
		if (!response.has("items"))
			return list;
		JSONArray items = JsonHelper.getArray(response, "items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject array = JsonHelper.objectAt(items, i);
			StorageItem item = parseItem(array, directory);
			if (item != null)
				list.add(item);
		}
		return list;
	}

	public StorageItem parseItem(JSONObject item, StorageFolder directory) {
		StorageItem entry;
		String mimeType = JsonHelper.getString(item, "mimeType");
		String title = JsonHelper.getString(item, "title");
		String id = JsonHelper.getString(item, "id");
		// Folders are recognized only by this mime type and get no size or link; every other
		// record becomes a GDriveFile.
		if ("application/vnd.google-apps.folder".equals(mimeType)) {
			entry = new StorageFolder(title, id);
		} else {
			GDriveFile file = new GDriveFile(title, id);
			file.downloadUrl = getDownloadUrl(item);
			file.mimeType = mimeType;
			file.size = JsonHelper.getLong(item, "fileSize");
			entry = file;
		}
		entry.modified = parseModifiedDate(item);
		entry.parent = directory;
		log("Item: %s", entry);
		return entry;
	}

	/**
	 * Picks a link in this order: downloadUrl, then the Word, Excel and PowerPoint export links,
	 * then the first key exportLinks yields, and finally webContentLink, which is read with
	 * getString instead of optString.
	 */
	private String getDownloadUrl(JSONObject item) {
		String downloadUrl = JsonHelper.optString(item, "downloadUrl");
		if (downloadUrl == null) {
			// Without a direct link, fall back to one of the export links
			JSONObject links = JsonHelper.optObject(item, "exportLinks");
			if (links != null) {
				if (downloadUrl == null)
					downloadUrl = JsonHelper.optString(links, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
				if (downloadUrl == null)
					downloadUrl = JsonHelper.optString(links, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
				if (downloadUrl == null)
					downloadUrl = JsonHelper.optString(links, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
				if (downloadUrl == null && links.keys().hasNext()) {
					String name = (String) links.keys().next();
					downloadUrl = JsonHelper.getString(links, name);
				}
			}
			if (downloadUrl == null)
				downloadUrl = JsonHelper.getString(item, "webContentLink");
		}
		return downloadUrl;
	}

	private Date parseModifiedDate(JSONObject item) {
		String dateString = JsonHelper.optString(item, "modifiedDate");
		Date date;
		// A missing date yields null, while an unparseable one is logged and replaced by the
		// current time.
		if (dateString == null) {
			date = null;
		} else {
			// Created once and shared by all instances. The quoted 'Z' is matched as text, so the
			// zone is set to UTC explicitly.
			if (dateFormat == null) {
				// A value without the .SSS milliseconds part does not match this pattern and goes
				// to the catch below.
				dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
				dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			}
			try {
				date = dateFormat.parse(dateString);
			} catch (ParseException ex) {
				log("Unknown date: %s", dateString);
				date = DateUtils.now();
			}
		}
		return date;
	}

	/**
	 * Example: folder id "abc" yields API_BASE_URL +
	 * "files?q='abc'%20in%20parents%20and%20trashed=false&fields=items(title,...)", where each %20
	 * is an encoded space in the query.
	 */
	private String buildListUrl(StorageFolder directory) {
		StringBuilder sb = new StringBuilder();
		sb.append(GDriveUrls.API_BASE_URL).append("files?q='");
		if (Strings.isEmpty(directory.name))
			sb.append("root");
		else
			sb.append(directory.id);
		sb.append("'%20in%20parents");
		sb.append("%20and%20trashed=false&");
		appendFields(sb, "items");
		return sb.toString();
	}

	/**
	 * With option "items" the field list is wrapped as items(...) so it selects the fields of each
	 * list entry. With null it is the plain list, as used for a single-file reply. The same
	 * builder is returned.
	 */
	public StringBuilder appendFields(StringBuilder sb, String option) {
		sb.append("fields=");
		if (option != null)
			sb.append(option).append("(");
		sb.append("title,fileSize,mimeType,id,modifiedDate,downloadUrl,exportLinks,webContentLink");
		if (option != null)
			sb.append(")");
		return sb;
	}
}
