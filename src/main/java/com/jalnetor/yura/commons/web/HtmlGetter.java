/*
 * JavaScript bridge object that forwards page HTML to a callback, ignoring a null string or a
 * missing callback.
 */
package com.jalnetor.yura.commons.web;

import android.webkit.JavascriptInterface;

import com.jalnetor.commons.functions.Callback;

public class HtmlGetter {
	private final Callback<String> _callback;

	public HtmlGetter(Callback<String> callback) {
		_callback = callback;
	}

	@JavascriptInterface
	public void showHTML(String html) {
		if (html == null)
			return;
		if (_callback == null)
			return;
		_callback.call(html);
	}
}
