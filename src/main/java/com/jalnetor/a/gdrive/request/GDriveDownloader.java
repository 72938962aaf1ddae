/*
 * Opens a download stream for a stored file, making sure it has a working link first. A file
 * without a link, or whose link answers with anything but status 200, has its metadata reloaded
 * through GDriveLister, and the request is retried once. A second failure raises ConfigException.
 * Exceptions go to ErrorLog.handle, and the method returns null if that call returns.
 */
package com.jalnetor.a.gdrive.request;

import com.jalnetor.storage.common.http.ErrorLog;
import com.jalnetor.storage.common.http.MultipartHelper;
import com.jalnetor.storage.core.model.StorageFile;
import com.jalnetor.storage.error.ConfigException;
import com.jalnetor.storage.error.StorageException;
import com.jalnetor.a.gdrive.GDriveProvider;
import com.jalnetor.a.gdrive.GDriveUrls;
import com.jalnetor.a.gdrive.model.GDriveFile;
import com.jalnetor.storage.provider.AbstractTransferProvider;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

import org.json.JSONObject;

public class GDriveDownloader extends AbstractTransferProvider {

	private final GDriveProvider provider;

	public GDriveDownloader(GDriveProvider provider) {
		super("GDrive");
		this.provider = provider;
	}

	@Override
	public InputStream openStream(StorageFile source) throws StorageException {
		GDriveFile file = null;
		try {
			if (source instanceof GDriveFile)
				file = (GDriveFile) source;
			else {
				// Items that are not GDriveFile carry no download link, so this copy starts
				// without one and goes through the refresh path below.
				GDriveFile _file = new GDriveFile(source.name, source.id);
				_file.modified = source.modified;
				_file.size = source.size;
				_file.mimeType = source.mimeType;
				file = _file;
			}
			log("Get filestream: %s", file);

			HttpResponse response = file.downloadUrl == null ? null : executeGet(file);
			if (response == null || response.getStatusLine().getStatusCode() != 200) {
				// The failed response is released before the second request is sent.
				if (response != null)
					MultipartHelper.consume(response);
				refreshLink(file);
				response = executeGet(file);
				if (response.getStatusLine().getStatusCode() != 200) {
					MultipartHelper.consume(response);
					throw new ConfigException();
				}
			}
			return response.getEntity().getContent();
		} catch (Exception ex) {
			ErrorLog.handle(ex);
		}
		return null;
	}

	/**
	 * Fetches the metadata of the single file with the same field list the lister uses. It then
	 * copies the new link, id, name, date and size into the caller's object, so later calls on
	 * that object reuse the fresh link.
	 */
	private void refreshLink(GDriveFile file) throws StorageException {
		GDriveLister lister = new GDriveLister(provider);
		String url = buildFileUrl(file.id, lister);
		HttpGet request = new HttpGet(url);
		JSONObject response = ErrorLog.executeJson(provider, request, url);
		GDriveFile updated = (GDriveFile) lister.parseItem(response, null);
		file.downloadUrl = updated.downloadUrl;
		file.id = updated.id;
		file.name = updated.name;
		file.modified = updated.modified;
		file.size = updated.size;
	}

	/**
	 * Example: id "abc" gives API_BASE_URL + "files/abc?fields=title,fileSize,..." with no items()
	 * wrapper, because the reply is a single object.
	 */
	private String buildFileUrl(String fileId, GDriveLister lister) {
		StringBuilder sb = new StringBuilder();
		sb.append(GDriveUrls.API_BASE_URL).append("files/").append(fileId).append("?");
		lister.appendFields(sb, null);
		return sb.toString();
	}

	private HttpResponse executeGet(GDriveFile file) throws StorageException {
		String url = file.downloadUrl;
		HttpGet request = new HttpGet(url);
		return ErrorLog.execute(provider, request, url);
	}
}
