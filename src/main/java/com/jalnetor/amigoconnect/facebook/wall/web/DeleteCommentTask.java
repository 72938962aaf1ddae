/*
 * Deletes a comment through web requests. It parses the id into a CommentKey, requests the post
 * page at '<owner>/posts/<post>', and, if that answers OK, sends a form of delete fields. The
 * client is released on success, on an early false and on an exception.
 */
package com.jalnetor.amigoconnect.facebook.wall.web;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.http.FacebookClient;

// Удаление комментария.
public class DeleteCommentTask extends FacebookClient {
	public boolean deleteComment(String aLegacyCommentId) throws Exception {
		try {
			CommentKey commentKey = new CommentKey(this, aLegacyCommentId);
			if (commentKey.ownerId == null)
				return false;
			// A bad status on the post page stops before any delete form is sent.
			if (!requestDeletePage(commentKey))
				return false;
			addDeleteParams(commentKey);
		} finally {
			releaseClient();
		}
		// true means only that the delete form was sent without an exception, because the reply is
		// not read here.
		return true;
	}

	private void addDeleteParams(CommentKey aCommentKey) throws Exception {
		// Clearing first keeps fields from an earlier form out of this request.
		clearForm();

		// Example: post 2 and legacy 3 give comment_id '2_3'.
		addFormField("comment_id", String.format("%s_%s", aCommentKey.postId, aCommentKey.legacyId));
		addFormField("comment_legacyid", aCommentKey.legacyId);
		addFormField("ft_ent_identifier", aCommentKey.postId);
		addFormField("one_click", "false");
		addFormField("source", "0");
		// Reads the user id of AccountManager.current, so a current account must be set.
		addFormField("__user", AccountManager.current.getUserId());

		// remove.
		String deleteUrl = secureUrl + "ajax/ufi/delete_comment.php";
		fetchKeepForm(deleteUrl);
	}

	private boolean requestDeletePage(CommentKey aCommentKey) throws Exception {
		StringBuilder url = new StringBuilder(secureUrl);
		url.append(aCommentKey.ownerId);
		url.append("/posts/");
		url.append(aCommentKey.postId);

		fetchHead(url.toString());

		return isStatusOk();
	}
}
