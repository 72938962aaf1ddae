/*
 * Background task that toggles the current user's like on an object and, on success, adjusts the
 * count stored on it. execute picks a count updater by the target's runtime type, and each updater
 * calls toggleLike. toggleLike sends POST or DELETE to the object's likes edge depending on the
 * current liked flag. It flips liked only when the response passes checkResult. Types matching
 * none of the checks go straight to toggleLike with no count change.
 */
package com.jalnetor.amigoconnect.facebook.wall.action;

import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.content.LikeableObject;
import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoLikeInfo;
import com.jalnetor.amigoconnect.facebook.wall.model.Comment;
import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;

public class LikeTask extends SafeTask {

	private LikeableObject target;

	public LikeTask(final LikeableObject target, final EventReceiver eventReceiver) {
		super(eventReceiver);

		this.target = target;
	}

	@Override
	protected void execute() throws Exception {
		if (target instanceof Comment) {
			updateCommentLikeCount((Comment) target);
		} else if (target instanceof DatedPost) {
			updatePostLikeCount((DatedPost) target);
		} else if (target instanceof GroupDoc) {
			updateGroupDocLikeCount((GroupDoc) target);
		} else if (target instanceof PhotoLikeInfo) {
			updatePhotoLikeCount((PhotoLikeInfo) target);
		} else {
			toggleLike();
		}
	}

	/**
	 * Returns true only if a request succeeded and its result passed checkResult; a failed check
	 * returns false and leaves liked unchanged. On ApiException, up to three ids are tried in
	 * order: the object id, the part after the first underscore, and then a Post's alternateId. If
	 * all of them fail, the first exception is rethrown.
	 */
	private boolean toggleLike() throws Exception {
		String method = target.liked ? "DELETE" : "POST";
		GraphRequest request = GraphRequest.getInstance();
		String query = target.objectId;
		String result = null;
		try {
			result = request.request(String.format("%s/likes", query), method);
		} catch (ApiException e) {
			try {
				// Retry with the part of the id after the first underscore
				int posUnderline = query.indexOf("_");
				query = query.substring(posUnderline + 1);
				result = request.request(String.format("%s/likes", query), method);
			} catch (ApiException e2) {
				// Only a Post with an alternateId has one to fall back to. Other targets rethrow at
				// this point.
				if (!(target instanceof Post) || ((Post) target).alternateId == null) {
					throw e;
				}
				Post p = (Post) target;
				try {
					result = request.request(String.format("%s/likes", p.alternateId), method);
				} catch (ApiException e3) {
					// The first exception is rethrown, not the one from the alternateId request.
					throw e;
				}
			}
		}

		try {
			request.checkResult(result);
			target.liked = !target.liked;
			return true;
		} catch (ApiException e) {
		}
		return false;
	}

	private void updatePhotoLikeCount(PhotoLikeInfo photoLikeInfo) throws Exception {
		if (toggleLike()) {
			// liked has already been flipped by toggleLike, so true here means a like was just
			// added and the count rises by one.
			if (photoLikeInfo.liked) {
				photoLikeInfo.likeCount++;
			} else {
				photoLikeInfo.likeCount--;
			}
		}
	}

	private void updatePostLikeCount(final DatedPost post) throws Exception {
		if (toggleLike()) {
			if (post.liked) {
				// likes must be non-null for a DatedPost target, or this throws
				// NullPointerException after the like has already been sent.
				post.likes.count++;
			} else {
				post.likes.count--;
			}
		}
	}

	private void updateGroupDocLikeCount(final GroupDoc groupDoc) throws Exception {
		if (toggleLike()) {
			if (groupDoc.liked) {
				groupDoc.likes.count++;
			} else {
				groupDoc.likes.count--;
			}
		}
	}

	private void updateCommentLikeCount(final Comment comment) throws Exception {
		if (toggleLike()) {
			if (comment.liked) {
				comment.likeCount++;
			} else {
				comment.likeCount--;
			}
		}
	}

	@Override
	public String toString() {
		return String.format("Obj: %s. %s", target, super.toString());
	}

}
