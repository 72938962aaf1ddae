/*
 * Loads the details shown for one photo through a single MultiQuery, asking only for what is still
 * missing. The photo query always fetches like_info and comment_info. It adds images when
 * details.locationExists is false, and adds place_id plus place-name and tag subqueries when
 * details.tags is null. execute then fills the missing parts. It picks a bitmap and saves it to
 * PhotoCache, builds a clickable place name, and loads tags resolved through LinkCache. It parses
 * socialInfo only when none was passed in. Results are read back through getResult, getSocialInfo
 * and getFid.
 */
package com.jalnetor.amigoconnect.facebook.photos.tasks.photo;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.amigoconnect.facebook.linkclicks.LinkSpan;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.photos.albums.PhotoHelper;
import com.jalnetor.amigoconnect.facebook.photos.news.PhotoCache;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoCommentInfo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoLikeInfo;
import com.jalnetor.amigoconnect.facebook.photos.model.details.PhotoEntry;
import com.jalnetor.amigoconnect.facebook.photos.model.details.PhotoPlace;
import com.jalnetor.amigoconnect.facebook.photos.model.details.PhotoTag;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoDetailsTask extends SafeTask {

	public PhotoPlace details;
	public String fid;
	public Point size;
	public PhotoEntry socialInfo;

	public PhotoDetailsTask(PhotoEntry _si, PhotoPlace _details,
			String _fid, Point _photoSize, EventReceiver _callback) {
		super(_callback);
		fid = _fid;
		size = _photoSize;
		// Works on a clone of the caller's PhotoPlace, or a new one when null, so execute's
		// updates land on this task's copy.
		details = _details == null ? new PhotoPlace() : _details.clone();
		socialInfo = _si;
	}

	@Override
	public PhotoPlace getResult() {
		return details;
	}

	public PhotoEntry getSocialInfo() {
		return socialInfo;
	}

	public String getFid() {
		return fid;
	}

	@Override
	protected void execute() throws Exception {
		// Queries are added to this MultiQuery in buildPhotoQuery, then results are read from it
		// by the names "photo", "place" and "tags".
		MultiQuery fql = GraphRequest.getInstance().getFql();
		JSONArray json = buildPhotoQuery(fql, fid);
		JSONObject photoInfo = fql.getResult(json, "photo");
		// This check matches needImages in buildPhotoQuery, so images were requested exactly when
		// this branch runs; setting the flag afterwards keeps a rerun from fetching them again.
		if (!details.locationExists && photoInfo != null) {
			Bitmap bitmap = decodeImage(photoInfo);
			new PhotoCache().savePhoto(fid, bitmap);
			details.locationExists = true;
		}
		// Same condition as needTags; when tags were already loaded, neither place name nor tags
		// are touched.
		if (details.tags == null) {
			JSONObject placeInfo = fql.getResult(json, "place");
			if (photoInfo != null) {
				String plid = JsonUtils.getString(photoInfo, "place_id");
				if (plid != null)
					details.name = buildPlaceSpan(plid, placeInfo);
			}
			JSONArray bufferTags = fql.getResultSet(json, "tags");
			details.tags = loadTags(bufferTags);
		}
		// When photoInfo is null, parseSocialInfo still returns a PhotoEntry for fid, with its
		// like and comment data left at their defaults.
		if (socialInfo == null)
			socialInfo = parseSocialInfo(photoInfo, fid);
	}

	/**
	 * Reads the same five like_info and comment_info fields with strict getters, so a missing
	 * field throws JSONException and aborts execute.
	 */
	private PhotoEntry parseSocialInfo(JSONObject photoInfo, String photoFid) throws Exception {
		PhotoEntry ii = new PhotoEntry(photoFid);
		if (photoInfo != null) {
			JSONObject json = photoInfo.getJSONObject("like_info");
			PhotoLikeInfo li = ii.user;
			li.canLike = json.getBoolean("can_like");
			li.liked = json.getBoolean("user_likes");
			li.likeCount = json.getInt("like_count");
			json = photoInfo.getJSONObject("comment_info");
			PhotoCommentInfo ci = ii.data;
			ci.canComment = json.getBoolean("can_comment");
			ci.commentCount = json.getInt("comment_count");
		}
		return ii;
	}

	private JSONArray buildPhotoQuery(MultiQuery fql, String _fid) throws Exception {
		// For fid 123 with both needs, the photo query is "SELECT
		// like_info,comment_info,images,place_id FROM photo WHERE object_id = 123".
		boolean needImages = !details.locationExists, needTags = details.tags == null;
		StringBuilder code = new StringBuilder("SELECT ");
		code.append("like_info").append(",").append("comment_info");
		if (needImages)
			code.append(",").append("images");
		if (needTags)
			code.append(",").append("place_id");
		code.append(" FROM ").append("photo").append(" WHERE ").append("object_id")
				.append(" = ").append(_fid);
		fql.addSimpleQuery("photo", code.toString());
		if (needTags) {
			fql.addSimpleQuery("place",
					"SELECT name FROM place WHERE page_id IN (select place_id FROM #photo)");
			fql.addQuery("tags", String
					.format("SELECT subject,xcoord,ycoord,created FROM photo_tag where object_id = %s", _fid),
					"subject");
			fql.addPageQuery("subject", "tags");
		}
		return fql.execute();
	}

	/**
	 * Always returns a list, empty when there is no tag result or none survive parseTags.
	 * Repository caches are cleared only when real tags were found.
	 */
	private List<PhotoTag> loadTags(JSONArray bufferTags) throws Exception {
		List<PhotoTag> tags = Lists.newList();
		if (bufferTags != null) {
			List<PhotoTag> tags2 = parseTags(bufferTags);
			if (!CollectionUtils.areAllEmpty(tags2)) {
				BaseRepository.clearCaches();
				tags = tags2;
			}
		}
		return tags;
	}

	/**
	 * Returns null when there is no place result or it has no name; otherwise the whole name, from
	 * 0 to its length, links to a NamedObject for the place id.
	 */
	private SpannableStringBuilder buildPlaceSpan(String objectId, JSONObject json) throws Exception {
		SpannableStringBuilder span = null;
		if (json != null) {
			String name = JsonUtils.optString(json, "name");
			if (name != null) {
				span = new SpannableStringBuilder();
				NamedObject no = new NamedObject();
				no.name = name;
				no.objectId = objectId;
				span.append(name);
				// Requires callback to be an ActivityWithProgress, otherwise the cast throws
				// ClassCastException.
				span.setSpan(new LinkSpan((ActivityWithProgress) callback, no), 0, name.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return span;
	}

	private Bitmap decodeImage(JSONObject json) throws Exception {
		return PhotoHelper.chooseImage(json, size);
	}

	/**
	 * Skips any tag lacking a subject, whose subject LinkCache cannot resolve to a named user, or
	 * missing either coordinate; only fully usable tags are returned.
	 */
	private List<PhotoTag> parseTags(JSONArray tagsArray) throws Exception {
		List<PhotoTag> tags = Lists.newList();
		for (int n = 0; n < tagsArray.length(); n++) {
			JSONObject tag = tagsArray.getJSONObject(n);
			String userLink = JsonUtils.optString(tag, "subject");
			if (Strings.isEmpty(userLink))
				continue;
			FacebookUser user = LinkCache.getInstance().getLinkByUrl(userLink);
			if (user == null || Strings.isEmpty(user.name))
				continue;
			Double x = JsonUtils.optDouble(tag, "xcoord");
			if (x == null)
				continue;
			Double y = JsonUtils.optDouble(tag, "ycoord");
			if (y == null)
				continue;
			PhotoTag pt = new PhotoTag();
			pt.user = user;
			pt.x = x;
			pt.y = y;
			pt.date = FacebookJsonParser.getDate(tag, "created");
			tags.add(pt);
		}
		return tags;
	}

	@Override
	public String toString() {
		return String.format("%s. Tag: %s. Photo fid: %s. Size: %s", super.toString(),
				details, fid, size);
	}

}
