/*
 * Called from page JavaScript with the page HTML: finds the read-only code input and passes its
 * value attribute to the callback.
 */
package com.jalnetor.gdrive.auth.dialog;

import android.webkit.JavascriptInterface;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.functions.Callback;

public class CodeParser {
	final private Callback<String> callback;
	private static String codeMarker = "input id=\"code\" type=\"text\" readonly=\"readonly\" value=\"";

	public CodeParser(Callback<String> callback) {
		this.callback = callback;
	}

	@JavascriptInterface
	public void parseCode(String html) {
		if (html != null) {
			int markerIndex = html.indexOf(codeMarker);
			// Pages without the marker are ignored, so the callback runs only once the code page
			// loads.
			if (markerIndex != -1) {
				int start = markerIndex + codeMarker.length();
				// The value ends at the next double quote; e.g. a marker found at 10 with length
				// 59 gives start 69.
				int end = html.indexOf("\"", start);
				String code = html.substring(start, end);
				Track.me("GDrive", "Code received");
				callback.call(code);
			}
		}
	}
}
