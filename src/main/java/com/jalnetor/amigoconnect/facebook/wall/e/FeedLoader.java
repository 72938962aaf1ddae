/*
 * Loads a user's wall from the Graph API in one batch: a "feed" request, plus a "home" request
 * when the page belongs to the current user. buildFeedUrl sets the paging bounds from posts
 * already loaded, and parsePosts turns each JSON entry into a Post through parsePostInternal.
 * parsePostInternal picks PicturePost when a picture is present, fills text fields, then common
 * fields through PostParser and tag links through applyTags. The parsed lists go into a
 * FeedResult, and PageCache is saved only after all parsing is done.
 */
package com.jalnetor.amigoconnect.facebook.wall.e;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.request.cache.PageCache;
import com.jalnetor.amigoconnect.facebook.linkclicks.LinkSpan;
import com.jalnetor.amigoconnect.facebook.graph.BatchRequest;
import com.jalnetor.amigoconnect.facebook.wall.model.PicturePost;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;
import com.jalnetor.amigoconnect.facebook.wall.model.PostType;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.JsonUtils;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedLoader {
	private static final String[] POST_TEXT_FIELDS = { "message", "story", "name", "caption", "description" };

	public static FeedResult loadFeed(ActivityWithProgress a, String userId, List<Post> applyToList, boolean older)
			throws Exception {
		FeedResult result = new FeedResult();

		BatchRequest q = GraphRequest.getInstance().getQuery();

		// resetAndAdd clears any earlier batch. The order of adds fixes the result indexes: 0 is
		// the feed request and 1 the home request, read back below by getResultArray.
		q.resetAndAdd("GET", buildFeedUrl(userId, applyToList, PostType.TYPE_STATUS, older));

		boolean isMyPage = AccountManager.instance.isCurrentUserId(userId);
		if (isMyPage)
			q.add("GET", buildFeedUrl(userId, applyToList, PostType.TYPE_PICTURE, older));

		JSONArray data = q.send();
		result.feedItems = parsePosts(q.getResultArray(data, 0), a, PostType.TYPE_STATUS, isMyPage);
		if (isMyPage)
			result.homeItems = parsePosts(q.getResultArray(data, 1), a, PostType.TYPE_PICTURE, isMyPage);

		// Saved after parsing, because parsePostInternal looks up attachment pages in PageCache
		// for each picture post.
		PageCache.getInstance().saveChanges(false);

		return result;
	}

	/**
	 * The first post in list order whose type2 equals feedCode supplies a date. With earlier it
	 * becomes "until", which fetches older posts; otherwise it becomes "since", which fetches
	 * newer ones. If no post matches, both bounds stay null.
	 */
	protected static String buildFeedUrl(String pageId, List<Post> list, int feedCode, boolean earlier) {
		String postType;
		Date since = null, until = null;

		if (!CollectionUtils.areAllEmpty(new Collection[] { list })) {
			for (Post post : list) {
				if (post.type2 != feedCode)
					continue;

				until = post.date;

				break;
			}

			if (!earlier) {
				since = until;
				until = null;
			}
		}

		postType = feedCode == PostType.TYPE_STATUS ? "feed" : "home";

		StringBuilder sb = new StringBuilder();
		sb.append(pageId).append("/").append(postType)
				.append("?fields=story,story_tags,message_tags,message,from,to,description,picture,"
						+ "name,link,source,type,caption,updated_time,comments,likes,object_id");

		if (since != null)
			sb.append("&").append("since").append("=").append(DateUtils2.toUnixSeconds(since));

		if (until != null)
			sb.append("&").append("until").append("=").append(DateUtils2.toUnixSeconds(until) - 1);

		// The condition holds in every case, so a limit is always appended: 50 for the current
		// user's own feed request and 25 for everything else.
		if (since != null || until != null || (since == null && until == null)) {
			int limit = AccountManager.instance.isCurrentUserId(pageId) && feedCode == PostType.TYPE_STATUS ? 50 : 25;
			sb.append("&").append("limit").append("=").append(limit);
		}

		return sb.toString();
	}

	/**
	 * Skips posts written by the current user. Each kept post is stamped with the request type in
	 * type2, which buildFeedUrl and FeedPostFilter read later. Any malformed entry throws and
	 * aborts the whole parse.
	 */
	private static List<Post> parsePosts(JSONArray array, ActivityWithProgress a, int type, boolean isMyPage)
			throws Exception {
		List<Post> newPosts = Lists.newList();
		PostParser parser = new PostParser();

		for (int i = 0; i < array.length(); i++) {
			JSONObject post = array.getJSONObject(i);
			Post fromUser = parsePostInternal(post, parser, a);
			if (AccountManager.instance.isCurrentUser(fromUser.from))
				continue;
			fromUser.type2 = type;
			newPosts.add(fromUser);
			Track.me("FacebookProfile", "Post: %s", fromUser.toString());
		}

		return newPosts;
	}

	/**
	 * Parses a single post outside a feed load, with a fresh parser. Unlike parsePosts, it neither
	 * skips the current user's posts nor sets type2.
	 */
	public static Post parsePost(JSONObject object, ActivityWithProgress a) throws Exception {
		PostParser parser = new PostParser();
		return parsePostInternal(object, parser, a);
	}

	private static Post parsePostInternal(JSONObject json, PostParser parser, ActivityWithProgress a) throws Exception {
		Post post;

		String phpClass = JsonUtils.optString(json, "type");
		String postId = JsonUtils.optString(json, "id");

		String[] strings = new String[POST_TEXT_FIELDS.length];

		// Collect the non-empty fields
		int i = 0;
		// Non-blank values are packed to the front, so strings[k] is the k-th non-blank field, not
		// a fixed field. If message is blank but story and name are set, strings[0] is the story,
		// strings[1] is the name and the rest stay null.
		for (String field : POST_TEXT_FIELDS) {
			String value = JsonUtils.optString(json, field);
			if (!StringUtils.isBlank(value))
				strings[i++] = value;
		}

		String description = JsonUtils.optString(json, "link");

		// A note link forces type "note" and keeps only the id part after the first underscore:
		// "12_34" becomes "34", and an id with no underscore is kept whole. The description is
		// then cleared, so PostActionMenu offers details through the note path instead of a URL.
		if (!StringUtils.isBlank(description) && description.startsWith("http://www.facebook.com/notes/")) {
			phpClass = "note";
			postId = postId.substring(postId.indexOf("_") + 1);
			description = null;
			post = null;
		} else {
			String attachment = JsonUtils.optString(json, "picture");
			if (attachment != null) {
				PicturePost picturePost = new PicturePost(postId, phpClass, strings[0]);
				post = picturePost;
				String objectId = JsonUtils.optString(json, "object_id");
				if (!attachment.startsWith("http"))
				attachment = parsePictureUrl(attachment);
				// The attachment is a cached page looked up by object_id. The second argument is 0
				// when the post is a photo with an object_id and 1 otherwise.
				picturePost.attachment = objectId != null && phpClass.equals("photo") ? PageCache.getInstance()
						.getPageByName(objectId, 0) : PageCache.getInstance().getPageByName(objectId, 1);
			} else
				post = null;
		}

		// A status whose JSON has a message key is renamed to type "message".
		// FeedFilters.isFeedPost then no longer treats it as a status.
		if ("status".equals(phpClass) && json.has("message"))
			phpClass = "message";

		if (post == null)
			post = new Post(postId, phpClass, strings[0]);
		// These assignments follow the packed order from the loop above, not fixed source fields.
		// description holds the post's link, which PostActionMenu opens as a URL.
		post.message = strings[1];
		post.caption = strings[2];
		post.name3 = strings[3];
		post.description = description;
		post.date = FacebookJsonParser.getUpdatedTime(json);
		post.alternateId = JsonUtils.optString(json, "object_id");
		// parseCommon only fills fields that are still null, plus counts and like state. It must
		// run before applyTags, which reads summary and message.
		parser.parseCommon(json, post, false);
		applyTags(json, post, a);
		return post;
	}

	/**
	 * Expects JSON text shaped like {"data":{"url":...}}. Any parse failure or missing key returns
	 * null.
	 */
	public static String parsePictureUrl(String url2) {
		String url = null;

		try {
			JSONObject json = new JSONObject(url2);
			json = json.getJSONObject("data");
			url = json.getString("url");
		} catch (Exception err) {
			/* IGNORE */
		}

		return url;
	}

	/**
	 * Nothing is done without an activity, since link spans need one. story_tags wins over
	 * message_tags, and only the first entry under each tag key is used. The chosen text, with
	 * the tags as links, becomes the post's summary.
	 */
	private static void applyTags(JSONObject json, Post post, ActivityWithProgress a) throws Exception {
		if (a == null)
			return;

		JSONObject tags = null;

		if (json.has("story_tags"))
			tags = json.getJSONObject("story_tags");
		else if (json.has("message_tags"))
			tags = json.getJSONObject("message_tags");

		if (tags == null)
			return;

		Iterator<String> fields = tags.keys();
		SpannableStringBuilder span = new SpannableStringBuilder();

		// Only the first entry under each tag key is kept. An empty array under a key throws
		// JSONException out of applyTags and so out of post parsing.
		List<JSONObject> tagObjects = Lists.newList();
		while (fields.hasNext()) {
			String field = fields.next();
			JSONArray array = tags.getJSONArray(field);
			JSONObject entry = array.getJSONObject(0);
			tagObjects.add(entry);
		}

		CharSequence applyStr;
		if (!StringUtils.isEmpty(post.summary) && !StringUtils.isBlank(post.message)) {
			// Pick the text that contains the tag names
			CharSequence[] candidateStrings = new CharSequence[] { post.summary, post.message };

			int[] matchCount = new int[2];

			int bestSpot = -1;

			// Each candidate is checked in turn, counting the tag names it contains. At the first
			// missing name the other candidate is chosen and the search stops. If summary lacks a
			// name, message wins at once without being checked. If summary has every name but
			// message lacks one, summary wins.
			for (int i = 0; i < 2 & bestSpot == -1; i++) {
				String candidate = candidateStrings[i].toString();
				for (JSONObject tagObject : tagObjects) {
					String name = JsonUtils.optString(tagObject, "name");
					boolean canBeCorrect = candidate.contains(name);
					if (canBeCorrect) {
						matchCount[i]++;
						continue;
					}

					bestSpot = 1 - i;
					break;
				}
			}

			// Reaching here means both texts contained every name. Both counts then equal the tag
			// count, so summary at index 0 is chosen.
			if (bestSpot == -1) {
				if (matchCount[1] < matchCount[0])
					bestSpot = 1;
				else
					bestSpot = 0;
			}

			applyStr = candidateStrings[bestSpot];
		} else {
			// Falls back to summary when it is non-empty, otherwise to message.
			applyStr = StringUtils.isEmpty(post.summary) ? post.message : post.summary;
		}

		span.append(applyStr);

		for (JSONObject tagObject : tagObjects) {
			NamedObject user = new NamedObject();
			user.objectId = JsonUtils.optString(tagObject, "id");
			user.name = JsonUtils.optString(tagObject, "name");

			// A missing offset or length reads as 0 and gives an empty span. An out-of-range span
			// is logged and skipped, so one bad tag does not stop the others.
			int start = JsonUtils.getIntOrZero(tagObject, "offset");
			int count = JsonUtils.getIntOrZero(tagObject, "length");
			try {
				span.setSpan(new LinkSpan(a, user), start, start + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (IndexOutOfBoundsException errIoob) {
				Track.it(errIoob);
			}
		}
		// The plain summary is replaced by the text with link spans, whichever candidate was
		// chosen.
		post.summary = span;
	}

	/**
	 * Returns null when there is no "to" object or its data is empty; otherwise returns the
	 * recipient names in order. A recipient without a name throws JSONException.
	 */
	private static List<String> parseRecipients(JSONObject json) throws JSONException {
		List<String> recipStrings = null;
		if (json.has("to")) {
			JSONObject to = json.getJSONObject("to");
			JSONArray recipients = FacebookJsonParser.getData(to);
			if (recipients.length() != 0) {
				recipStrings = Lists.newList();
				for (int i = 0; i < recipients.length(); i++) {
					JSONObject recip = recipients.getJSONObject(i);
					String name = recip.getString("name");
					recipStrings.add(name);
				}
			}
		}
		return recipStrings;
	}
}
