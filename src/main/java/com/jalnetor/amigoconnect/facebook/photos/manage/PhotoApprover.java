/*
 * Approves the pending photos of one album by scraping the album page over the FacebookClient
 * session. fetchInternal loads the page, then searches the shared responseBody for this album's
 * pending-update link. If it finds one, it posts the approval form. A failed load or a missing
 * link ends quietly, and releaseClient runs on every path.
 */
package com.jalnetor.amigoconnect.facebook.photos.manage;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.http.FacebookClient;
import com.jalnetor.yura.commons.util.HtmlUtils;
import com.jalnetor.yura.commons.util.IoUtils;

public class PhotoApprover extends FacebookClient {

	public void fetchInternal(final String albumId) throws Exception {
		try {
			if (!loadAlbum(albumId))
				return;

			// Reads the responseBody left by loadAlbum, so this must follow that fetch.
			String approveLink = findApproveLink(albumId, responseBody);
			if (approveLink == null)
				return;

			submitApproval(albumId, approveLink);
		} finally {
			releaseClient();
		}
	}

	private void submitApproval(final String albumId, final String approveLink) throws Exception {
		final String url = buildApproveUrl(albumId, approveLink);

		// Clears fields left over from earlier requests before building this form.
		clearForm();
		addFormField("approve", "Approve photos");
		addFormField("__user", AccountManager.currentAccount.session.getUserId());
		addFormField("__a", "1");
		addFormField("__req", "5");

		fetchKeepForm(url);
	}

	private String buildApproveUrl(final String albumId, final String approveLink) {
		final StringBuilder sb = new StringBuilder(secureUrl);
		sb.append("ajax/photos/sets/pending/update.php?album_id=");
		sb.append(albumId);
		// The link is the page text that follows this album's id, so appending it continues the
		// query; for example, id 42 with link "&x=1" gives ...update.php?album_id=42&x=1.
		sb.append(approveLink);
		return sb.toString();
	}

	private String findApproveLink(final String albumId, final String body) {
		// Takes the text that follows this album's pending-update marker. It is null when the
		// marker is absent. "&amp;" is unescaped before URL decoding.
		String link = HtmlUtils.substringAfter(body,
				String.format("ajaxify=\"/ajax/photos/sets/pending/update.php?album_id=%s", albumId));
		if (link != null)
			link = IoUtils.urlDecode(link.replace("&amp;", "&"));
		return link;
	}

	private boolean loadAlbum(final String albumId) throws Exception {
		String url = buildAlbumUrl(albumId);

		fetch(url);
		return isSuccess();
	}

	private String buildAlbumUrl(final String albumId) {
		final StringBuilder sb = new StringBuilder(secureUrl);
		sb.append("media/set/?set=a.");
		sb.append(albumId);
		return sb.toString();
	}
}
