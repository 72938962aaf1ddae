/*
 * Deletes one photo through the mobile site's HTML flow. fetchInternal requests the photo's edit
 * page and then its delete page. It takes the confirmation form's action URL from that response
 * via handleError and posts the delete fields to it. It returns the final body when the status is
 * OK, throws ApiException otherwise, and always releases the client.
 */
package com.jalnetor.amigoconnect.facebook.photos.manage;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.http.FacebookClient;
import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.HtmlUtils;

public class PhotoRemover extends FacebookClient {

	public String fetchInternal(final String photoId) throws Exception {
		try {
			String url;

			url = buildEditUrl(photoId);
			fetch(url);
			url = buildDeleteUrl(photoId);
			fetch(url);

			String deleteUrl;
			// isSuccess here reflects only the delete-page fetch; an empty or null form URL also
			// leads to the exception.
			if (isSuccess() && !StringUtils.isEmpty(deleteUrl = handleError())) {
				addFormField("confirm_photo_delete", "1");
				addFormField("photo_delete", "Delete");
				addFormField("__ajax__", "true");
				addFormField("__user", AccountManager.currentAccount.session.getUserId());

				fetchKeepForm(deleteUrl);

				if (isStatusOk())
					return responseBody;
			}

			throw new ApiException("Error remove photo");
		} finally {
			releaseClient();
		}
	}

	/**
	 * Tries the plain HTML form first and returns that match unchanged. Failing that, it looks for
	 * the escaped form with an "\/a\/" action, strips the backslashes, unescapes &amp; and
	 * prefixes mobileUrl plus "a/"; for example, "x.php?a=1&amp;b=2" becomes mobileUrl +
	 * "a/x.php?a=1&b=2". If neither form is found, it returns null.
	 */
	private String handleError() {
		String deleteUrl = HtmlUtils.substringAfter(responseBody, "<form method=\"post\" action=\"");
		if (StringUtils.isEmpty(deleteUrl)) {
			deleteUrl = HtmlUtils.substringAfter(responseBody, "form method=\\\"post\\\" action=\\\"\\/a\\/");
			if (StringUtils.isEmpty(deleteUrl))
				deleteUrl = null;
			else {
				deleteUrl = deleteUrl.replace("\\", "").replace("&amp;", "&");

				final StringBuilder sb = new StringBuilder(mobileUrl);
				sb.append("a/");
				sb.append(deleteUrl);
				deleteUrl = sb.toString();
			}
		}
		return deleteUrl;
	}

	private String buildEditUrl(final String photoId) {
		final StringBuilder sb = new StringBuilder(mobileUrl);
		sb.append("photo.php?fbid=");
		sb.append(photoId);
		sb.append("#!/editphoto.php?id=");
		sb.append(photoId);
		sb.append("&__user=");
		sb.append(AccountManager.currentAccount.session.getUserId());
		return sb.toString();
	}

	private String buildDeleteUrl(final String photoId) {
		final StringBuilder sb = new StringBuilder(mobileUrl);
		final String userId = AccountManager.currentAccount.session.getUserId();

		sb.append("photo.php?fbid=");
		sb.append(photoId);
		sb.append("&id=");
		sb.append(userId);
		sb.append("&delete");
		sb.append("&__m_async_page__=");
		sb.append("&__ajax__=");
		sb.append("&__ajax__=true");
		sb.append("&__user=");
		sb.append(userId);
		return sb.toString();
	}
}
