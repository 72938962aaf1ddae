/*
 * Handles taps on the photo screen's action buttons by dispatching on the tapped view's tag
 * string: "like", "comment" or "tags". It reads the activity's current photo and its stats entry,
 * then runs a like task, opens the comments screen with a PhotoComment built from that photo, or
 * toggles tag display on the shown image. Any other tag throws, so a new button needs its own
 * branch here.
 */
package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoComment;
import com.jalnetor.amigoconnect.facebook.photos.model.details.PhotoEntry;
import com.jalnetor.amigoconnect.facebook.wall.action.LikeTask;
import com.jalnetor.amigoconnect.facebook.wall.comments.PostCommentsActivity;
import com.jalnetor.amigoconnect.facebook.wall.model.Likes;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.util.ViewUtils;

class PhotoActionClickListener implements View.OnClickListener {

	PhotoActionClickListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	final PhotoViewActivity activity;

	@Override
	public void onClick(View v) {
		String what = ViewUtils.getTagString(v);
		// The stats entry is null when the map holds nothing for the current photo's id, and each
		// branch below handles that case on its own.
		PhotoEntry photoEntry = activity.statsByPhotoId.get(activity.currentPhoto.objectId);
		if (what.equals("like")) {
			if (photoEntry == null)
				Toaster.showToast("Sorry, image not loaded. Try later");
			else
				activity.runTask(new LikeTask(photoEntry.user, activity));
		}
		else if (what.equals("comment")) {
			PhotoComment photoComment = new PhotoComment();
			photoComment.objectId = activity.currentPhoto.objectId;
			photoComment.photo = activity.currentPhoto;
			activity.currentPhoto.owner.linkedImage = FacebookUtils.getCurrentAccount().user;
			// With no stats entry the comments screen starts at zero likes, and liked keeps the
			// PhotoComment default.
			int likeCount = photoEntry == null ? 0 : photoEntry.user.likeCount;
			photoComment.likes = new Likes(likeCount);
			if (photoEntry != null)
				photoComment.liked = photoEntry.user.liked;
			PostCommentsActivity.start(activity, photoComment);
		}
		else if (what.equals("tags")) {
			// The bitmap is chosen from tagsHidden before the flag is flipped on the next lines.
			Bitmap bitmap = activity.layout.tagsHidden ?
					activity.processBitmap(activity.currentBitmap) :
					activity.currentBitmap;
			activity.layout.image.setImageBitmap(bitmap);
			activity.layout.setTagsHidden(!activity.layout.tagsHidden);
		}
		else
			throw new RuntimeException(what);
	}
}
