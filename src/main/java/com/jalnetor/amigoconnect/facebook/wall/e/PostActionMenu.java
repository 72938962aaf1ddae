/*
 * Builds the option list for a wall item and runs the chosen option. getLabels appends labels and
 * codes in parallel, so a dialog position indexes actionCodes at the same position; runAction only
 * works after getLabels for the current target. Each code keeps the action in its low four bits
 * and, for ACTION_VIEW, a variant flag in the next four. setTarget resets the target views and the
 * code list.
 */
package com.jalnetor.amigoconnect.facebook.wall.e;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.activity.ActivityWithClickableSpan;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.content.LikeableObject;
import com.jalnetor.amigoconnect.facebook.helpers.ActivityLauncher;
import com.jalnetor.amigoconnect.facebook.tasks.FetchTypeTask;
import com.jalnetor.amigoconnect.facebook.photos.activities.PhotoWallViewActivity;
import com.jalnetor.amigoconnect.facebook.wall.action.DeleteTask;
import com.jalnetor.amigoconnect.facebook.wall.action.LikeTask;
import com.jalnetor.amigoconnect.facebook.wall.comments.PostCommentsActivity;
import com.jalnetor.amigoconnect.facebook.wall.model.Comment;
import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;
import com.jalnetor.amigoconnect.facebook.wall.model.PicturePost;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.IoUtils;
import com.jalnetor.yura.commons.web.WebUtils;

import java.util.List;

public class PostActionMenu {
	public static final int ACTION_SHARE = 0;
	public static final int ACTION_COMMENTS = 1;
	public static final int ACTION_VIEW = 2;
	public static final int ACTION_REMOVE = 3;

	/**
	 * Variant flags combined with ACTION_VIEW: SPAN fetches a note through FetchTypeTask, and URL
	 * opens a photo view or the link.
	 */
	private static final int VIEW_FLAG_SPAN = 0x10;
	private static final int VIEW_FLAG_URL = 0x20;

	private LikeableObject feedItem;
	private DatedPost comment;
	private Post post;

	/**
	 * getLabels appends without clearing, so each call after setTarget adds another full set of
	 * codes.
	 */
	List<Integer> actionCodes;

	public PostActionMenu() {
		this(null);
	}

	public PostActionMenu(LikeableObject link) {
		setTarget(link);
	}

	/**
	 * comment and post are only assigned here, and reset on each call.
	 */
	public void setTarget(LikeableObject link) {
		feedItem = link;
		comment = null;
		post = null;

		actionCodes = Lists.newList();

		// A target can be both a DatedPost and a Post. Which of comment and post are set decides
		// the options getLabels offers.
		if (feedItem != null) {
			if (feedItem instanceof DatedPost)
				comment = (DatedPost) feedItem;
			if (feedItem instanceof Post)
				post = (Post) feedItem;
		}
	}

	/**
	 * Strips the variant flags, so 0x12 is reported as 2.
	 */
	public List<Integer> getActionCodes() {
		List<Integer> list = Lists.newList();
		for (Integer i : actionCodes)
			list.add(i & 0xf);
		return list;
	}

	public String[] getLabels() {
		List<String> labels = Lists.newList();

		// The first option always comes from the item's own label and is paired with ACTION_SHARE,
		// which runAction handles by starting a like.
		labels.add(feedItem.getActionLabel());
		actionCodes.add(ACTION_SHARE);

		if (comment != null) {
			labels.add("Comment");
			actionCodes.add(ACTION_COMMENTS);
		}

		if (post != null) {
			// A note gives 0x12. A post with a blank description gets no Details entry. Any other
			// post gives 0x22.
			int code;
			if (post.type.equals("note"))
				code = VIEW_FLAG_SPAN | ACTION_VIEW;
			else if (StringUtils.isBlank(post.description))
				code = -1;
			else
				code = VIEW_FLAG_URL | ACTION_VIEW;
			if (code != -1) {
				actionCodes.add(code);
				labels.add("Details");
			}
		}

		if (canRemove()) {
			actionCodes.add(ACTION_REMOVE);
			labels.add("Remove");
		}

		return labels.toArray(new String[] {});
	}

	public void runAction(int actionIndex, ActivityWithProgress a, EventReceiver wall) {
		// actionIndex is the clicked dialog position; an index outside the codes added by
		// getLabels throws IndexOutOfBoundsException.
		int actionCode = actionCodes.get(actionIndex);
		int action = actionCode & 0xf;
		switch (action) {
		case ACTION_SHARE:
			startLike(a, wall);
			break;
		case ACTION_COMMENTS:
			PostCommentsActivity.start(a, comment);
			break;
		case ACTION_VIEW:
			openDetails(actionCode, a);
			break;
		case ACTION_REMOVE:
			startRemove(a, wall);
			break;
		default:
			// Codes with no matching action are passed to IoUtils.fail.
			IoUtils.fail(action);
			break;
		}
	}

	private void startRemove(ActivityWithProgress a, EventReceiver wall) {
		a.runTask(new DeleteTask(feedItem, wall));
	}

	private void openDetails(int actionCode, ActivityWithProgress a) {
		// Only the flag bits are kept here, so 0x22 gives VIEW_FLAG_URL.
		int action2 = actionCode & 0xf0;

		if (action2 == VIEW_FLAG_SPAN) {
			// The note path casts the activity to ActivityWithClickableSpan; any other activity
			// throws ClassCastException.
			FetchTypeTask q = new FetchTypeTask(a, post);
			((ActivityWithClickableSpan) a).runTask(q);
		} else if (action2 == VIEW_FLAG_URL) {
			// A PicturePost of type "photo" opens the photo viewer on its cached attachment page.
			// Every other post opens its description, which FeedLoader fills from the link field.
			if (post instanceof PicturePost && "photo".equals(post.type)) {
				PicturePost photo = (PicturePost) post;
				openPhotoView(a, photo);
			} else
				WebUtils.openUrl(a, post.description);
		} else
			throw new RuntimeException();
	}

	public static void openPhotoView(ActivityWithProgress a, PicturePost photo) {
		ActivityLauncher.launchActivity(a, PhotoWallViewActivity.class, photo.attachment);
	}

	private void startLike(ActivityWithProgress a, EventReceiver wall) {
		a.runTask(new LikeTask(feedItem, wall));
	}

	private boolean canRemove() {
		FacebookUser user;
		// A Comment uses its own author. Any other item uses the author seen through its DatedPost
		// view.
		if (feedItem instanceof Comment)
			user = ((Comment) feedItem).from;
		else
			user = comment.from;
		return AccountManager.instance.isCurrentUser(user);
	}
}
