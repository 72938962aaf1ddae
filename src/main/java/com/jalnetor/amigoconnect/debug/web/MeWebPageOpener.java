package com.jalnetor.amigoconnect.debug.web;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.http.FacebookClient;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.ui.Toaster;

/**
 * Debug check of the web session: requests the logged-in user's home page on the mobile site with
 * the stored cookies, as the web clients do, logs the page and tells the screen how it answered.
 */
public class MeWebPageOpener extends FacebookClient {

	/**
	 * Makes a network request, so it must run off the UI thread.
	 */
	public void open(final ActivityWithProgress activity) {
		String url = mobileUrl + AccountManager.albumState.session.getHomePath();
		String result;
		try {
			fetch(url);
			Track.me("Dev", "%s:\n%s", url, responseBody);
			result = String.format("%s: %s, %d chars", url, isStatusOk() ? "OK" : "failed",
					responseBody == null ? 0 : responseBody.length());
		} catch (Exception e) {
			Track.it(e);
			result = String.format("%s: %s", url, e);
		} finally {
			releaseClient();
		}
		final String message = result;
		activity.runWhenAlive(new Runnable() {
			@Override
			public void run() {
				Toaster.showToast(activity, message);
			}
		});
	}
}
