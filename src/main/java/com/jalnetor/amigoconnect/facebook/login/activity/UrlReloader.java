package com.jalnetor.amigoconnect.facebook.login.activity;

import com.jalnetor.amigoconnect.facebook.login.FacebookSession;
import com.jalnetor.commons.diagnostic.Track;

/**
 * Opens the login url in the web view again.
 */
class UrlReloader implements Runnable {
	final CookieCleanCallback owner;

	UrlReloader(CookieCleanCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Clears the panel, issues the reload, then shows the web view again.
		owner.activity.switchPanel("");
		String url = FacebookSession.getLoginUrl();
		Track.me("Dev", "Again open url: %s", url);
		owner.activity.views.webView.loadUrl(url);
		owner.activity.switchPanel("webview");
	}
}
