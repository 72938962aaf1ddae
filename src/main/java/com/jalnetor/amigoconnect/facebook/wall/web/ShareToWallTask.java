/*
 * Posts a message to a user's feed through the web share dialog and returns the new post id. It
 * fetches the dialog page, fills the share form, submits the form to the same URL and scans the
 * reply for 'post_id='. The client is released whether this returns or throws.
 */
package com.jalnetor.amigoconnect.facebook.wall.web;

import com.b.a.d;
import com.jalnetor.amigoconnect.facebook.deferred.ApiErrorHandler;
import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.amigoconnect.facebook.http.FacebookClient;

public class ShareToWallTask extends FacebookClient {
	public String shareToWall(String userId, String message) throws Exception {
		try {
			String firstUrl = buildShareUrl(userId);
			// The page is fetched before any form field is added, and fetchKeepForm later submits
			// the fields to this same URL.
			fetch(firstUrl);
			addFormField("publish", "Share");
			addFormField("preview", "0");
			addFormField("_path", "feed");
			addFormField("from_post", "1");

			// The message is free user text and goes through the UTF-8 variant, while the other
			// fields are fixed values.
			addFormFieldUtf8("feedform_user_message", message);
			addFormField("to", userId);

			String html2 = fetchKeepForm(firstUrl);
			return extractPostId(html2);
		} finally {
			releaseClient();
		}
	}

	private String extractPostId(String html2) throws ApiException {
		String startKey = "post_id=";

		int start = html2.indexOf(startKey);
		if (start == -1)
			ApiErrorHandler.throwServerError(html2);

		start += startKey.length();
		// The value after the key, up to the next delimiter, is returned. Example: "x&post_id=42" gives "42".
		int end = start;
		// The scan also stops at the end of the text, so a key at the very end of the reply gives
		// an empty id.
		while (end < html2.length() && "&#\"'<> \t\r\n".indexOf(html2.charAt(end)) == -1)
			end++;
		String postId = html2.substring(start, end);
		return postId;
	}

	private String buildShareUrl(String userId) {
		// The query after 'feed?' carries the app id, the redirect URI, the target user and popup
		// display; userId is appended as given, without URL encoding.
		StringBuilder s = new StringBuilder(d.m);

		s.append("feed?");
		s.append("app_id=");
		s.append("YOUR_FACEBOOK_APP_ID");
		s.append("&redirect_uri=");
		s.append("fbconnect://success");
		s.append("&to=");
		s.append(userId);
		s.append("&display=");
		s.append("popup");
		return s.toString();
	}
}
