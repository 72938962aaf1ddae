/*
 * Static readers for Facebook API JSON, covering FQL multi-query result arrays and Graph objects.
 * Dates go through ApiFields.dateFormat, JsonUtils or the DateUtils2 patterns depending on the
 * field, and users and images come from the LinkCache and PageCache singletons rather than being
 * built here. Readers that call getString or getJSONObject directly throw JSONException on a
 * missing key; those guarded by has return null or 0.
 */
package com.jalnetor.amigoconnect.facebook.helpers;

import com.jalnetor.amigoconnect.constants.ApiFields;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.amigoconnect.facebook.request.cache.PageCache;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.JsonUtils;

import java.util.Date;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookJsonParser {

	/**
	 * Entries have the form {name, fql_result_set}; returns the first set whose name matches, or
	 * null if none does.
	 */
	public static JSONArray findResultSet(JSONArray fqlResult, String name) throws JSONException {
		for (int n = 0; n < fqlResult.length(); ++n) {
			JSONObject entry = fqlResult.getJSONObject(n);
			if (name.equals(entry.getString("name")))
				return entry.getJSONArray("fql_result_set");
		}
		return null;
	}

	/**
	 * Null data gives an empty set; repeated values collapse into one entry.
	 */
	public static Set<String> collectStrings(JSONArray data, String field) throws JSONException {
		Set<String> fids = Lists.newSet();

		if (data != null) {
			int len = data.length();
			for (int n = 0; n < len; ++n)
				fids.add(data.getJSONObject(n).getString(field));
		}

		return fids;
	}

	/**
	 * Each row goes through getUser so its uid and name pass through LinkCache.getOrCreateLink;
	 * the returned users are discarded.
	 */
	public static void handleEach(JSONArray fqlResult, String name) throws JSONException {
		JSONArray data = FacebookJsonParser.findResultSet(fqlResult, name);

		for (int n = 0; n < data.length(); ++n) {
			getUser(data.getJSONObject(n));
		}
	}

	public static void handleUsers(JSONArray fqlResult) throws JSONException {
		handleEach(fqlResult, "users");
	}

	public static ImageSource loadPhoto(JSONObject json, String key, int typeId) throws Exception {
		// A null key falls back to picture; an empty value or "0" means no image and yields null.
		key = key == null ? "picture" : key;

		String url = JsonUtils.optString(json, key);

		if (StringUtils.isEmpty(url) || url.equals("0")) {
			return null;
		}

		// Only relative values containing fbcdn.net get the host prefix; other non-http strings
		// reach PageCache unchanged.
		if (!url.startsWith("http")) {
			if (url.contains("fbcdn.net"))
				url = "http://www.facebook.com" + url;
		}

		ImageSource photo = PageCache.getInstance().getPageByName(url, typeId);

		return photo;
	}

	public static Date parseTimestamp(JSONObject json, String key) throws Exception {
		String dateStr = json.getString(key);
		// Control characters are removed before parsing; unlike the DateUtils2 parsers, a mismatch
		// here throws.
		dateStr = dateStr.replaceAll("\\p{Cntrl}", "");
		Date res = ApiFields.dateFormat.parse(dateStr);
		return res;
	}

	public static Date getUpdatedTime(JSONObject json) throws Exception {
		return parseTimestamp(json, "updated_time");
	}

	@Deprecated
	public static Date getLegacyDate(JSONObject json, String key) throws Exception {
		// Seconds since the epoch, times 1000 for Date, then shifted from PST wall-clock to local
		// time.
		long secsAfterEpoch = json.getLong(key);
		Date res = new Date(secsAfterEpoch * 1000);
		res = DateUtils2.convertFromPst(res);
		return res;
	}

	/**
	 * The key must exist, but text in the wrong format gives null rather than an exception.
	 */
	public static Date getZonedDate(JSONObject json, String key) throws Exception {
		String dateStr = json.getString(key);
		Date res = DateUtils2.parseWithZone(dateStr);
		return res;
	}

	public static Date getDayDate(JSONObject json, String key) throws Exception {
		String dateStr = json.getString(key);
		Date res = DateUtils2.parseDay(dateStr);
		return res;
	}

	public static Date getDate(JSONObject json, String key) throws Exception {
		return JsonUtils.getDate(json, key);
	}

	public static Date getUpdatedDate(JSONObject json) throws Exception {
		return getDate(json, "updated_time");
	}

	/**
	 * A missing key gives 0; otherwise the value must be an object holding count, e.g. key likes
	 * on {"likes":{"count":3}} gives 3.
	 */
	public static int getCount(JSONObject json, String key) throws JSONException, Exception {
		if (!json.has(key))
			return 0;
		return JsonUtils.getInteger(json.getJSONObject(key), "count");
	}

	public static JSONArray getData(JSONObject dataJson) throws JSONException {
		if (dataJson == null || !dataJson.has("data"))
			return null;
		return dataJson.getJSONArray("data");
	}

	public static JSONObject getComments(JSONObject json) throws JSONException {
		if (!json.has("comments"))
			return null;

		JSONObject comments = json.getJSONObject("comments");
		return comments;

	}

	public static JSONObject getLikes(JSONObject json) throws JSONException {
		if (!json.has("likes"))
			return null;

		JSONObject comments = json.getJSONObject("likes");
		return comments;
	}

	public static ImageSource getCoverPhoto(JSONObject json) throws Exception {
		return getPhoto(json, "cover_object_id");
	}

	public static ImageSource getPhoto(JSONObject json, String key) throws Exception {
		return loadPhoto(json, key, 0);
	}

	public static ImageSource getPicture(JSONObject json) throws Exception {
		return getPhotoField(json, "picture");
	}

	public static ImageSource getPhotoField(JSONObject json, String name) throws Exception {
		return loadPhoto(json, name, 1);
	}

	public static FacebookUser getUser(JSONObject json) throws JSONException {
		return getUserField(json, "uid", false);
	}

	public static FacebookUser getUserFlagged(JSONObject json, boolean justFid) throws JSONException {
		return getUserField(json, "uid", justFid);
	}

	/**
	 * With justFid only the id is looked up through getLinkByUrl and no name is read; otherwise
	 * the name field is required and the link is fetched or created.
	 */
	public static FacebookUser getUserField(JSONObject json, String name, boolean justFid) throws JSONException {
		final String id = json.getString(name);
		FacebookUser user;
		if (justFid) {
			user = LinkCache.getInstance().getLinkByUrl(id);
		} else {
			final String userName = json.getString("name");
			user = LinkCache.getInstance().getOrCreateLink(id, userName);
		}
		return user;
	}

	/**
	 * An empty name reads id and name from json itself; an absent key or a non-object value gives
	 * null, but an object lacking id or name throws.
	 */
	public static FacebookUser getNestedUser(JSONObject json, String name) throws JSONException {
		JSONObject userJson;

		if (!StringUtils.isEmpty(name)) {
			if (!json.has(name))
				return null;

			try {
				userJson = json.getJSONObject(name);
			} catch (Exception e) {
				return null;
			}
		} else {
			userJson = json;
		}

		final String id = userJson.getString("id");
		final String userName = userJson.getString("name");
		final FacebookUser user = LinkCache.getInstance().getOrCreateLink(id, userName);

		return user;
	}

	public static FacebookUser getFromUser(JSONObject json) throws JSONException {
		return getNestedUser(json, "from");
	}

	public static FacebookUser getUserIfValid(JSONObject json, String key) throws JSONException {
		final String id = json.getString(key);

		// Empty text, the literal text null and 0 all count as no user.
		if (!StringUtils.isEmpty(id) && !id.equals("null") && !id.equals("0")) {
			return LinkCache.getInstance().getLinkByUrl(id);
		} else {
			return null;
		}
	}

	public static String getPictureUrl(JSONObject json) throws JSONException {
		return json.getJSONObject("picture").getJSONObject("data").getString("url");
	}

	/**
	 * Returns the part before the first underscore, e.g. 123_456 gives 123, and null when there is
	 * no id or no underscore.
	 */
	public static String getIdPrefix(JSONObject json) {
		String id = JsonUtils.optString(json, "id");
		if (id == null)
			return null;

		int at = id.indexOf("_");
		return at != -1 ? id.substring(0, at) : null;
	}

}
