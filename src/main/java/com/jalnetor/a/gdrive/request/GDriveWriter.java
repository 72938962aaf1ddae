/*
 * Creates folders and deletes files and folders on the drive. createFolder posts JSON metadata
 * with the folder mime type and parses the reply into a StorageFolder through GDriveLister. delete
 * and deleteFolder both send a DELETE that removes the item from its parent's children and expect
 * status 204. Errors go to ErrorLog.handle, after which createFolder returns null if that call
 * returns.
 */
package com.jalnetor.a.gdrive.request;

import com.jalnetor.commons.utils.Strings;
import com.jalnetor.storage.common.http.ErrorLog;
import com.jalnetor.storage.common.http.MultipartContent;
import com.jalnetor.storage.common.http.MultipartHelper;
import com.jalnetor.storage.core.model.StorageFile;
import com.jalnetor.storage.core.model.StorageFolder;
import com.jalnetor.storage.core.model.StorageItem;
import com.jalnetor.storage.error.ConfigException;
import com.jalnetor.storage.error.StorageException;
import com.jalnetor.a.gdrive.GDriveProvider;
import com.jalnetor.a.gdrive.GDriveUrls;
import com.jalnetor.storage.provider.AbstractStorageProvider;
import com.jalnetor.storage.provider.AbstractWriteProvider;

import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.StringBody;

import org.json.JSONObject;

public class GDriveWriter extends AbstractWriteProvider {

	private final GDriveProvider provider;

	public GDriveWriter(GDriveProvider provider) {
		super("GDrive");
		this.provider = provider;
	}

	@Override
	public void delete(StorageFile file) throws StorageException {
		log("Delete file: %s", file);
		deleteItem((StorageItem) file);
	}

	@Override
	public StorageFolder createFolder(StorageFolder parentFolder, String folderName) throws StorageException {
		log("Create folder: %s. Parent: %s", folderName, parentFolder);
		StorageFolder result;
		try {
			String url = String.format("%sfiles/", GDriveUrls.API_BASE_URL);
			HttpPost request = new HttpPost(url);

			MultipartContent multipart = new MultipartContent();
			{
				JSONObject metadata = GDriveUtils.buildMetadata(folderName, parentFolder);
				// This is the mime type parseItem checks, so a reply that echoes it becomes the
				// StorageFolder that the cast below requires.
				metadata.put("mimeType", "application/vnd.google-apps.folder");
				String part = metadata.toString();
				StringBody body = new StringBody(part, "application/json", Charset.forName("UTF-8"));
				multipart.addPart("test", body);
			}
			request.setEntity(multipart);

			JSONObject response = ErrorLog.executeJson(provider, request, url);

			GDriveLister lister = new GDriveLister(provider);
			result = (StorageFolder) lister.parseItem(response, parentFolder);
		} catch (Exception ex) {
			ErrorLog.handle(ex);
			result = null;
		}
		return result;
	}

	@Override
	public void deleteFolder(StorageFolder folder) throws StorageException {
		log("Delete folder: %s", folder);
		deleteItem((StorageItem) folder);
	}

	/**
	 * Shared by delete and deleteFolder; both cast their argument to StorageItem, so files and
	 * folders take the same path.
	 */
	private void deleteItem(StorageItem item) throws StorageException {
		try {

			String url = buildDeleteUrl(item);
			HttpDelete request = new HttpDelete(url);
			HttpResponse response = ErrorLog.execute(provider, request, url);

			// The status is read before the response is consumed, and the response is consumed
			// before any throw, so it is released on every path. Any status other than 204 raises
			// ConfigException.
			boolean assertHttp = response.getStatusLine().getStatusCode() != 204;
			MultipartHelper.consume(response);
			if (assertHttp)
				throw new ConfigException();
		} catch (Exception ex) {
			ErrorLog.handle(ex);
		}
	}

	// Removes the item from the children of its parent folder
	private String buildDeleteUrl(StorageItem item) {
		StringBuilder sb = new StringBuilder();
		sb.append(GDriveUrls.API_BASE_URL).append("files/");
		// item.parent must be set, and a parent with an empty name is the root. Example: parent id
		// "p1" and item id "f2" give API_BASE_URL + "files/p1/children/f2".
		if (Strings.isEmpty(item.parent.name))
			sb.append("root");
		else
			sb.append(item.parent.id);
		sb.append("/children/").append(item.id);
		return sb.toString();
	}

	@Override
	protected AbstractStorageProvider createLister() {
		return new GDriveLister(provider);
	}
}
