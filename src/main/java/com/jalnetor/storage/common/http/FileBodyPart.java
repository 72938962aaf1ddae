package com.jalnetor.storage.common.http;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.progress.ProgressTracker;
import com.jalnetor.storage.api.ProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;

/**
 * A file's content as a multipart part, telling the listener of each block sent. Interrupting the
 * uploading thread aborts the request.
 */
public class FileBodyPart extends FileBody {

	private static final int BLOCK = 8192;

	private final HttpPost request;
	private final ProgressListener listener;
	private final String providerId;

	/**
	 * pathProgress is the progress of the whole path of transfers this file belongs to; the part
	 * itself reports only its own bytes.
	 */
	public FileBodyPart(HttpPost request, File file, String fileName, String mimeType, ProgressListener listener,
			ProgressTracker pathProgress, String providerId) {
		super(file, ContentType.create(mimeType), fileName);
		this.request = request;
		this.listener = listener;
		this.providerId = providerId;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		long total = getContentLength();
		long done = 0;
		InputStream in = new FileInputStream(getFile());
		try {
			byte[] buffer = new byte[BLOCK];
			for (int n; (n = in.read(buffer)) != -1;) {
				if (Thread.currentThread().isInterrupted()) {
					request.abort();
					throw new InterruptedIOException("Upload cancelled: " + getFilename());
				}
				out.write(buffer, 0, n);
				done += n;
				if (listener != null)
					listener.onProgress(done, total);
			}
			out.flush();
		} finally {
			in.close();
		}
		Track.me(providerId, "Sent %d bytes of %s", done, getFilename());
	}
}
