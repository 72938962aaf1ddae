package com.jalnetor.amigoconnect.facebook.login.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnetor.amigoconnect.facebook.privacy.DomainCookie;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;

import java.util.ArrayList;

/**
 * Watches redirects in the login web view and reports the outcome through the activity's
 * loginCallback. It finishes the activity on success, error and cancel.
 */
class FaceLoginWebClient extends WebViewClient {
	final FaceLoginActivity activity;

	FaceLoginWebClient(FaceLoginActivity activity) {
		this.activity = activity;
	}

	private void closeActivity() {
		activity.finish();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Track.me("Dev", "Facebook-WebView Redirect URL: %s", url);
		// Check if the login has been completed
		if (url.startsWith("fbconnect://success")) {
			Bundle parsedParams = com.b.a.a.a(url);
			Track.me("Dev", "Facebook-WebView parse URL: %s", parsedParams);

			String error = parsedParams.getString("error");
			// error_type is read only when error is absent.
			if (error == null)
				error = parsedParams.getString("error_type");

			// If our success URL contains an error, notify the handler
			if (error != null) {
				// A denied access goes to the cancel callback, not the error callback.
				if (error.equals("access_denied") || error.equals("OAuthAccessDeniedException")) {
					closeActivity();
					activity.loginCallback.a();
				} else {
					closeActivity();
					activity.loginCallback.a(new com.b.a.h(error));
				}
				// Otherwise, if everything went perfect, notify the handler
			} else {
				Track.me("Dev", "Facebook-WebView complete: %s", url);
				closeActivity();
				com.b.a.d session = Injector.get(com.b.a.d.class);
				session.a(parsedParams.getString("access_token"));
				if (session.a()) {
					Track.me("Dev", "Facebook-authorize. Login Success!");
					// Cookies are flattened into consecutive domain, name, value triples, so 2
					// cookies give 6 entries.
					ArrayList<String> cookies = new ArrayList<String>();
					for (DomainCookie cookie : activity.cookies) {
						cookies.add(cookie.domain);
						cookies.add(cookie.name);
						cookies.add(cookie.value);
					}
					parsedParams.putStringArrayList("com.jalnetor.amigoconnect.extra.EXTRA_COOKIES", cookies);
					activity.loginCallback.a(parsedParams);
				} else
					activity.loginCallback.a(new com.b.a.h("Failed to receive access token."));
			}

			closeActivity();
			return true;

			// Cancel link: notify the handler and close the web view.
		} else if (url.startsWith("fbconnect://cancel")) {
			activity.loginCallback.a();
			closeActivity();
			return true;

		} else if (url.contains("touch"))
			// Let the WebView load touch URLs itself.
			return false;

		// Any other non-touch URL is loaded in this same view, and returning true suppresses the
		// default handling.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Any load error ends the login: it is reported, then the activity finishes.
		activity.loginCallback.a(new com.b.a.g(description, errorCode, failingUrl));
		closeActivity();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Track.me("Dev", "Facebook-WebView Webview loading URL: %s", url);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Track.me("Dev", "Facebook-WebView Webview finished URL: %s", url);
	}
}
