/*
 * Fetches like and comment counts for a batch of photo updates with one FQL-style query. execute
 * builds an IN list from every objectId, sends it as the "query" parameter, and parses each
 * returned row. A row is kept only when its object_id matches a photo still held in photos, which
 * FacebookListUtils.removeByObjectId both checks and removes. Kept rows become PhotoEntry objects
 * in likeInfoById, keyed by id. The map stays null when nothing matches, and getLikeInfoById then
 * returns null.
 */
package com.jalnetor.amigoconnect.facebook.photos.tasks.photo;

import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoCommentInfo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoLikeInfo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.amigoconnect.facebook.photos.model.details.PhotoEntry;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Получение информации о лайках и комментах
 */
@Deprecated
public class FetchLikeInfoTask extends SafeTask {

	/**
	 * The constructor adds the caller's elements to this task's own list, so parseInfo's removals
	 * do not touch the list that was passed in.
	 */
	private List<PhotoUpdate> photos = Lists.newList();
	/**
	 * Created lazily by parseInfo on the first match, so callers must handle null.
	 */
	private Map<String, PhotoEntry> likeInfoById;

	public FetchLikeInfoTask(List<PhotoUpdate> list, EventReceiver _callback) {
		super(_callback);
		photos.addAll(list);
	}

	@Override
	protected void execute() throws Exception {
		// Skips the network request entirely when CollectionUtils.areAllEmpty reports no photos.
		if (CollectionUtils.areAllEmpty(photos))
			return;
		String query = buildQuery();
		GraphRequest r = GraphRequest.getInstance();
		r.setParam("query", query);
		JSONObject strResult = r.fetchJson(null);
		JSONArray data = FacebookJsonParser.getData(strResult);
		for (int n = 0; n < data.length(); n++)
			parseInfo(data.getJSONObject(n));
	}

	public Map<String, PhotoEntry> getLikeInfoById() {
		return likeInfoById;
	}

	/**
	 * Throws JSONException if a matched row lacks like_info, comment_info or any of their five
	 * fields, because the strict org.json getters are used. A row that fails this way stops the
	 * loop in execute, and later rows are not parsed.
	 */
	private void parseInfo(JSONObject photo) throws Exception {
		String fid = JsonUtils.optString(photo, "object_id");
		if (!StringUtils.isEmpty(fid))
			if (FacebookListUtils.removeByObjectId(photos, fid) != null) {
				PhotoEntry pi = new PhotoEntry(fid);
				JSONObject json = photo.getJSONObject("like_info");
				PhotoLikeInfo li = pi.user;
				li.canLike = json.getBoolean("can_like");
				li.liked = json.getBoolean("user_likes");
				li.likeCount = json.getInt("like_count");
				json = photo.getJSONObject("comment_info");
				PhotoCommentInfo ci = pi.data;
				ci.canComment = json.getBoolean("can_comment");
				ci.commentCount = json.getInt("comment_count");
				if (likeInfoById == null)
					likeInfoById = new HashMap<String, PhotoEntry>();
				likeInfoById.put(fid, pi);
			}
	}

	/**
	 * Produces, for objectIds 11 and 22, "SELECT object_id, like_info,comment_info from photo
	 * WHERE object_id IN (11,22)". Ids are appended unquoted.
	 */
	private String buildQuery() {
		StringBuilder query = new StringBuilder();
		query.append("SELECT object_id, like_info,comment_info from photo WHERE object_id IN (");
		int n = 0;
		for (PhotoUpdate p : photos) {
			// n is only a first-item flag: the comma is written before every id except the first.
			if (n != 0)
				query.append(",");
			else
				n = 1;
			query.append(p.objectId);
		}
		query.append(")");
		return query.toString();
	}

	@Override
	public String toString() {
		return String.format("%s. Count: %d. Info: %d", super.toString(),
				photos == null ? 0 : photos.size(),
				likeInfoById != null ? likeInfoById.size() : 0);
	}

}
