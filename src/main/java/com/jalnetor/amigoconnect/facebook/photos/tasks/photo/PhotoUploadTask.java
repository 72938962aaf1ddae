/*
 * Uploads one image with an optional message to an album through a multipart Graph POST to
 * "<albumId>/photos". execute then runs PhotoApprover for the album and a fresh AlbumSync for the
 * current account user. The sync's exception becomes this task's result. buildEntity opens the
 * image stream and keeps it in imagePart, so upload can close it after the POST returns or fails.
 */
package com.jalnetor.amigoconnect.facebook.photos.tasks.photo;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.photos.manage.PhotoApprover;
import com.jalnetor.amigoconnect.facebook.photos.albums.sync.AlbumSync;
import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.filebrowser.utils.UriUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;

public class PhotoUploadTask extends SafeTask {

	private UploadParams params;
	protected String photoId;
	private InputStreamBody imagePart;

	public PhotoUploadTask(UploadParams _params, EventReceiver _callback) {
		super(_callback);
		params = _params;
	}

	@Override
	protected void execute() throws Exception {
		upload();
		new PhotoApprover().fetchInternal(params.albumId);
		AlbumSync sync = new AlbumSync(null, AccountManager.current.user, null);
		sync.runSafely();
		// Overwrites exception with the sync's, so a failed sync after a successful upload is
		// still reported, and a clean sync leaves it as the sync set it.
		exception = sync.exception;
	}

	private void upload() throws UnsupportedEncodingException, ApiException, Exception {
		MultipartEntity me = buildEntity();
		String path = String.format("%s/photos", params.albumId);
		String sResponse;
		try {
			sResponse = GraphRequest.getInstance().post(path, me);
		} finally {
			if (imagePart != null) {
				try {
					imagePart.getInputStream().close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
		// Any response that Lists.containsText matches with "error" is treated as failure, with a
		// fixed message.
		if (Lists.containsText(sResponse, "error"))
			// TODO получать текст ошибки
			throw new ApiException("Error uploading photo");
	}

	private MultipartEntity buildEntity() throws UnsupportedEncodingException, ApiException {
		MultipartEntity r = new MultipartEntity();
		// The message part is sent only when non-empty and is encoded as UTF-8; no_story is always
		// sent.
		if (!Strings.isEmpty(params.message))
			r.addPart("message",
					new StringBody(params.message, Charset.forName("UTF-8")));
		r.addPart("no_story", new StringBody(params.noStory));
		try {
			// An IOException while opening the image is turned into an ApiException, so callers
			// see one error type for a missing or unreadable file.
			imagePart = openImagePart();
			r.addPart("source", imagePart);
		} catch (IOException e) {
			throw new ApiException("Error loading image");
		}
		return r;
	}

	/**
	 * Protected so a subclass can supply the image part from elsewhere; the default opens
	 * params.uri and names the part after its file name.
	 */
	protected InputStreamBody openImagePart() throws IOException {
		InputStream is = UriUtils.openStream(params.uri);
		String name = UriUtils.getFileName(params.uri);
		return new InputStreamBody(is, name);
	}

}
