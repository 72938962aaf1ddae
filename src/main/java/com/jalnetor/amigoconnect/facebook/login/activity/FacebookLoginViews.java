package com.jalnetor.amigoconnect.facebook.login.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

/**
 * Login screen views of a FacebookLoginActivity; each field is null until the activity assigns it.
 */
class FacebookLoginViews {
	final FacebookLoginActivity activity;
	public WebView webView;
	public View progressView;
	public View layout;
	public EditText emailField;
	public EditText passwordField;

	FacebookLoginViews(FacebookLoginActivity activity) {
		this.activity = activity;
	}
}
