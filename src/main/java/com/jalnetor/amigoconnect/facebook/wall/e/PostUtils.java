/*
 * Helpers for comments and posts created on the device and for opening an item's option menu.
 * Locally built comments and posts take the current account's user as author. openMenu wires a
 * PostActionMenu to a dialog through PostMenuListener.
 */
package com.jalnetor.amigoconnect.facebook.wall.e;

import android.content.DialogInterface;
import android.widget.EditText;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.content.LikeableObject;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.amigoconnect.facebook.wall.model.Comment;
import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public class PostUtils {
	/**
	 * On blank input it shows a toast and returns null. Otherwise it clears the field and returns
	 * the text, so callers must act on the returned value.
	 */
	public static String readCommentText(EditText edit) {
		String text = edit.getText().toString();
		if (StringUtils.isBlank(text)) {
			Toaster.showToast("Commentary can not be left blank");
			return null;
		} else {
			edit.setText(null);
			return text;
		}
	}

	/**
	 * Only the author and text are set; id and date stay unset until the server supplies them.
	 */
	public static Comment newComment(String text) {
		Comment comment = new Comment();
		comment.from = AccountManager.instance.account.user;
		comment.name = text;
		return comment;
	}

	/**
	 * Reflection needs a public no-argument constructor; instantiation failures are rethrown as
	 * RuntimeException. Every post made here is a "status" post written by the current user.
	 */
	public static <T extends DatedPost> T createPost(String postText, Class<T> clazz) {
		T post;
		try {
			post = clazz.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		post.type = "status";
		post.summary = postText;
		post.from = AccountManager.instance.account.user;
		return post;
	}

	public static <T extends NamedObject> List<T> removeEmptyIds(List<T> list) {
		return CollectionUtils.filter(list, new EmptyIdFilter());
	}

	/**
	 * The activity itself receives the action events.
	 */
	public static void openMenu(ActivityWithProgress a, LikeableObject link) {
		openMenu(a, link, a);
	}

	public static void openMenu(ActivityWithProgress a, LikeableObject link, EventReceiver feed) {
		PostActionMenu menu = new PostActionMenu(link);
		DialogInterface.OnClickListener listener = new PostMenuListener(menu, a, feed);
		// getLabels runs before the dialog opens, which fills the menu's codes that
		// PostMenuListener later looks up by position.
		DialogHelper.showItems(a, menu.getLabels(), listener);
	}
}
