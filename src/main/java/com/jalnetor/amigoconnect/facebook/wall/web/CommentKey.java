/*
 * Splits an underscore-separated comment id into owner, post and legacy parts for
 * DeleteCommentTask.
 */
package com.jalnetor.amigoconnect.facebook.wall.web;

class CommentKey {
	final DeleteCommentTask owner;
	public final String legacyId;
	public final String postId;
	public final String ownerId;

	// parse.
	public CommentKey(DeleteCommentTask aDeleteCommentTask, String aLegacyId) {
		owner = aDeleteCommentTask;
		int pos = aLegacyId.indexOf("_");
		// Without two underscores every part stays null, and DeleteCommentTask detects this
		// through ownerId.
		if (pos == -1) {
			ownerId = null;
			postId = null;
			legacyId = null;
			return;
		}
		int pos2 = aLegacyId.indexOf("_", pos + 1);
		if (pos2 == -1) {
			ownerId = null;
			postId = null;
			legacyId = null;
			return;
		}
		ownerId = aLegacyId.substring(0, pos);
		postId = aLegacyId.substring(pos + 1, pos2);
		// Example: '1_2_3_4' gives owner '1', post '2' and legacy '3_4', because everything after
		// the second underscore is kept.
		legacyId = aLegacyId.substring(pos2 + 1);
	}
}
