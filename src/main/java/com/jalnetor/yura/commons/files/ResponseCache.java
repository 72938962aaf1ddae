/*
 * Lazily created singleton that writes non-empty response text into a "response" subfolder of the
 * directory obtained from the injected PhotoSource, one file per call.
 */
package com.jalnetor.yura.commons.files;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.amigoconnect.facebook.callbacks.PhotoSource;
import com.jalnetor.commons.utils.FileUtils;
import com.jalnetor.yura.commons.text.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class ResponseCache {
	private static ResponseCache instance;
	protected File baseDir;
	protected File responseDir;

	public static ResponseCache getInstance() {
		if (instance == null) {
			instance = new ResponseCache();
		}
		return instance;
	}

	protected ResponseCache() {
		baseDir = Injector.get(PhotoSource.class).getDirectory();
		baseDir.mkdirs();
		responseDir = new File(baseDir, "response");
		responseDir.mkdirs();
	}

	public void saveResponse(String s, String ext) {
		if (!StringUtils.isNullOrEmpty(s)) {
			// The name is the current time in milliseconds plus the given extension, e.g.
			// <millis>.json.
			File f = new File(responseDir, String.format("%d.%s", new Date().getTime(), ext));
			writeFile(f, s);
		}
	}

	private void writeFile(File f, String s) {
		Track.me("Dev", "Write file %s. Size: %d", f, s.length());
		try {
			FileUtils.writeText(s, f);
		} catch (IOException e) {
			// Write errors are only logged, so saveResponse gives its caller no sign of failure.
			Track.it(e);
		}
	}

}
