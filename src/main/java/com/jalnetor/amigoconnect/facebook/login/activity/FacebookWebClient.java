package com.jalnetor.amigoconnect.facebook.login.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnetor.amigoconnect.facebook.login.FacebookSession;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.util.BoolInts;
import com.jalnetor.yura.commons.web.WebUtils;

class FacebookWebClient extends WebViewClient {
	final FacebookLoginActivity activity;

	FacebookWebClient(FacebookLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Track.me("Dev", "Facebook-WebView onPageFinished URL: %s", url);

		// CookieCleanCallback reads the last finished URL when the page HTML arrives.
		activity.url = url;
		if (url != null && url.contains("facebook.com/login/checkpoint")) { // Checkpoint...
			Track.me("Dev", "Detect checkpoint URL");
			// Flags a checkpoint page so CookieCleanCallback may reload the login URL.
			activity.started = true;
		}
		if (Track.isEnabled("Dev"))
			WebUtils.fetchPageHtml(activity.views.webView);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = true;
		Track.me("Dev", "Facebook-WebView Redirect URL: %s", url);
		int handleUrl = FacebookSession.handleUrl(url, activity.sessionCallback, activity.cookies);
		// A result of 2 means the URL is loaded in this view; any other value becomes the override
		// result.
		if (handleUrl != 2)
			result = BoolInts.toBoolean(handleUrl);
		else
			// continue load
			view.loadUrl(url);
		return result;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.sessionCallback.a(new com.b.a.g(description, errorCode, failingUrl));
	}
}
