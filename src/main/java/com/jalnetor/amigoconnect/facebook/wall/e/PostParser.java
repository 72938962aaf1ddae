/*
 * Turns Graph JSON into wall model objects. parseCommon fills counts, like state and any basic
 * fields still null; parsePost builds a PicturePost for photos and a DatedPost otherwise. Comments
 * are parsed one at a time through parseComment. A post is liked when "user_likes" is present or
 * when its likes data contains the current user's id.
 */
package com.jalnetor.amigoconnect.facebook.wall.e;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.wall.model.Comment;
import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;
import com.jalnetor.amigoconnect.facebook.wall.model.Likes;
import com.jalnetor.amigoconnect.facebook.wall.model.PicturePost;
import com.jalnetor.amigoconnect.facebook.wall.model.PostBase;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.util.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostParser {
	/**
	 * Fields already set by the caller are kept, so the id and type FeedLoader passes to the
	 * constructor win over the JSON.
	 */
	public void parseCommon(JSONObject object, DatedPost post, boolean parseMessage) throws Exception {
		post.commentCount = FacebookJsonParser.getCount(object, "comments");

		int likeCount = FacebookJsonParser.getCount(object, "likes");
		post.likes = new Likes(likeCount);

		if (post.type == null)
			post.type = JsonUtils.optString(object, "type");

		if (post.objectId == null)
			post.objectId = JsonUtils.optString(object, "id");

		if (post.from == null)
			post.from = FacebookJsonParser.getFromUser(object);

		if (post.date == null)
			post.date = FacebookJsonParser.getUpdatedTime(object);

		if (parseMessage)
			post.summary = JsonUtils.optString(object, "message");

		// Once liked is true it stays true. The likes list is scanned only when the count is
		// positive and no user_likes flag was found.
		if (!post.liked)
			post.liked = object.has("user_likes");
		if (likeCount > 0 && !post.liked)
			applyLikesObject(post, object);
	}

	public DatedPost parsePost(JSONObject object, boolean parseMessage) throws Exception {
		DatedPost post;
		String type = JsonUtils.optString(object, "type");
		// For photos the attachment is read before parseCommon fills the shared fields.
		if (type.equals("photo")) {
			PicturePost post2 = new PicturePost();
			post = post2;

			post2.attachment = FacebookJsonParser.getPicture(object);

			parseCommon(object, post, parseMessage);
		} else {
			post = new DatedPost();
			parseCommon(object, post, parseMessage);
		}

		return post;
	}

	/**
	 * An existing Likes object is kept, and one is created only when none is present. The scan
	 * stops at the first liker whose id is the current user's. It never clears liked itself;
	 * applyLikesObject resets it first.
	 */
	public void applyLikes(PostBase post, JSONArray likeArray) throws Exception {
		int likeCount = JsonUtils.length(likeArray);
		if (post.likes == null)
			post.likes = new Likes(likeCount);

		for (int i = 0; i < likeCount; i++) {
			JSONObject liker = likeArray.getJSONObject(i);
			String nameId = liker.getString("id");
			if (AccountManager.instance.isCurrentUserId(nameId)) {
				post.liked = true;
				break;
			}
		}
	}

	/**
	 * Throws when "likes" is missing or is not an object, so callers check the count first, as
	 * parseCommon does.
	 */
	public void applyLikesObject(PostBase post, JSONObject object) throws Exception {
		post.liked = false;
		JSONArray array = FacebookJsonParser.getData(object.getJSONObject("likes"));
		applyLikes(post, array);
	}

	private List<Comment> parseCommentList(JSONArray commentArray, PostBase post) throws Exception {
		List<Comment> list = Lists.newList();

		int commentCount = JsonUtils.length(commentArray);
		for (int i = 0; i < commentCount; i++) {
			JSONObject item = commentArray.getJSONObject(i);
			Comment comment = parseComment(item);
			list.add(comment);
		}

		// commentCount is overwritten with the number of comments parsed here, which may be fewer
		// than the server's total.
		post.commentCount = commentCount;
		Track.me("Comments", "Total comments: %d. Likes: %s", post.commentCount, post.likes);
		return list;
	}

	public List<Comment> parseComments(JSONObject object, PostBase post) throws Exception {
		JSONArray commentArray = object == null ? null : FacebookJsonParser.getData(object);
		return parseCommentList(commentArray, post);
	}

	public final Comment parseComment(JSONObject item) throws Exception {
		Comment comment = new Comment();
		comment.objectId = JsonUtils.optString(item, "id");
		comment.date = FacebookJsonParser.parseTimestamp(item, "created_time");
		comment.from = FacebookJsonParser.getFromUser(item);
		comment.name = JsonUtils.optString(item, "message");
		comment.liked = JsonUtils.getBoolean(item, "user_likes");
		// hidden takes the can_remove flag, and name holds the comment's message text.
		comment.hidden = JsonUtils.getBoolean(item, "can_remove");
		comment.likeCount = JsonUtils.getIntOrZero(item, "like_count");

		Track.me("Dev", "%s", comment);
		return comment;
	}
}
