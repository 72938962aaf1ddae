/*
 * Uploads a local file in one multipart POST to UPLOAD_URL. The request has a JSON metadata part
 * with the title and parent folder, then the file content part, which reports progress to the
 * given listener and tracker. GDriveLister parses the service's reply into the returned
 * StorageFile, with the target folder as its parent. Errors that ErrorLog.isIgnorable accepts
 * return null without handling, and all others go to ErrorLog.handle.
 */
package com.jalnetor.a.gdrive.request;

import com.jalnetor.commons.progress.ProgressTracker;
import com.jalnetor.storage.api.ProgressListener;
import com.jalnetor.storage.common.http.ErrorLog;
import com.jalnetor.storage.common.http.FileBodyPart;
import com.jalnetor.storage.common.http.MultipartContent;
import com.jalnetor.storage.core.model.StorageFile;
import com.jalnetor.storage.core.model.StorageFolder;
import com.jalnetor.storage.error.StorageException;
import com.jalnetor.a.gdrive.GDriveProvider;
import com.jalnetor.a.gdrive.GDriveUrls;
import com.jalnetor.storage.provider.AbstractUploadProvider;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.StringBody;

import org.json.JSONObject;

public class GDriveUploader extends AbstractUploadProvider {

	private final GDriveProvider provider;

	public GDriveUploader(GDriveProvider provider) {
		super("GDrive");
		this.provider = provider;
	}

	@Override
	public StorageFile upload(File file, String fileName, StorageFolder directory, ProgressListener progressListener,
			ProgressTracker pathProgress) throws StorageException {
		try {
			long fileSize = file.length();
			// A null fileName falls back to the local file's name, which then serves as both the
			// title and the basis for the mime type.
			if (fileName == null)
				fileName = file.getName();
			// directory is dereferenced here, so it must not be null; a folder with an empty name
			// is treated as the root when the metadata is built.
			log("Upload file: %s. Size: %d. Path: %s", fileName, fileSize, directory.id);

			String url = GDriveUrls.UPLOAD_URL;
			HttpPost request = new HttpPost(url);
			// Names with no known mime type are sent as application/octet-stream.
			String mimeType = GDriveUtils.getMimeType(fileName);

			MultipartContent multipart = new MultipartContent();
			{
				JSONObject metadata = GDriveUtils.buildMetadata(fileName, directory);
				StringBody body = new StringBody(metadata.toString(), "application/json", Charset.forName("UTF-8"));
				multipart.addPart("test", body);
			}
			{
				FileBodyPart filePart = new FileBodyPart(request, file, fileName, mimeType, progressListener,
						pathProgress, "GDrive");
				multipart.addPart("data", filePart);
			}
			request.setEntity(multipart);
			JSONObject response = ErrorLog.executeJson(provider, request, url);

			GDriveLister lister = new GDriveLister(provider);
			return (StorageFile) lister.parseItem(response, directory);
		} catch (Exception ex) {
			if (ErrorLog.isIgnorable(ex))
				return null;
			ErrorLog.handle(ex);
		}
		return null;
	}
}
