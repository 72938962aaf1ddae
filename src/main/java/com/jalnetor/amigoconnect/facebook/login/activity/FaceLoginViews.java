package com.jalnetor.amigoconnect.facebook.login.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

/**
 * Login screen views of a FaceLoginActivity; each field is null until the activity assigns it.
 */
class FaceLoginViews {
	final FaceLoginActivity activity;
	public WebView webView;
	public View progressView;
	public View layout;
	public EditText emailField;
	public EditText passwordField;

	FaceLoginViews(FaceLoginActivity activity) {
		this.activity = activity;
	}
}
