package com.jalnetor.amigoconnect.facebook.login.activity;

import com.jalnetor.amigoconnect.debug.DebugUtils;
import com.jalnetor.commons.callbacks.ResultCallback;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;

/**
 * Receives page HTML. After a checkpoint page it may reload the login URL.
 */
class CookieCleanCallback implements ResultCallback<String> {
	final FacebookLoginActivity activity;

	CookieCleanCallback(FacebookLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String html) {
		Track.me("Dev", "Html code: %s. Url: %s", StringUtils.lengthOf(html), activity.url);
		if (activity.started && html != null) {
			// Compares the last finished URL with one permissions-request URL.
			boolean accept = Lists.contains("https://m.facebook.com/dialog/permissions.request?_path=permissions.request&_rdr",
					activity.url);
			Track.me("Dev", "Checkpoint. Accept: %b. Url: %s", accept, activity.url);
			if (accept) {
				// Cleared before the reload is posted, so no further reload is scheduled until
				// another checkpoint is seen.
				activity.started = false;
				activity.runWhenAlive(new UrlReloader(this));
			}
		}
		if (Track.isEnabled("Dev"))
			DebugUtils.saveResponseToFile(html);
	}
}
