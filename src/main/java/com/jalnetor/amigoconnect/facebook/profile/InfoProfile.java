/*
 * Fetches a user's profile through the inherited request methods and fills a ProfileData with id,
 * name, picture and, after a full fetch, categorized info entries. fetchBasic asks only for name
 * and picture. fetchAndCache asks for REQUESTED_FIELDS, parses the reply through
 * ProfileInfoBuilder, then hands the raw JSON to ProfileCache, whose load later rebuilds an
 * instance through fromJson. Both fetches share requestProfile, which sets the fields, fetches,
 * parses and reports failures through the task.
 */
package com.jalnetor.amigoconnect.facebook.profile;

import com.jalnetor.amigoconnect.facebook.FacebookRequest;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.amigoconnect.facebook.ordering.SortableEntry;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.profile.info.ProfileCache;
import com.jalnetor.amigoconnect.facebook.profile.info.ProfileInfoBuilder;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.util.JsonUtils;
import com.jalnetor.yura.commons.text.StringUtils;

import java.util.Iterator;

import org.json.JSONObject;

public class InfoProfile extends FacebookRequest {

	public static final String			REQUESTED_FIELDS	= "name,gender,languages,username,timezone,updated_time,verified,bio,birthday,education,email,hometown,interested_in,location,political,quotes,relationship_status,religion,significant_other,website,work,picture,sports,favorite_teams,favorite_athletes,inspirational_people,timezone,interested_in,relationship_status,education";

	private ProfileData					data				= new ProfileData(this);

	public Account						loginInfo;

	public InfoProfile() {
	}

	/**
	 * Prefills id, name and picture from an already known user, so these are available before any
	 * fetch.
	 */
	public InfoProfile(final FacebookUser object) {
		super(object.objectId);
		data.picture = object.image;
		data.name = object.name;
		data.id = object.objectId;
	}

	public InfoProfile(final String userId) {
		super(userId);
	}

	public boolean isSameUser(final BaseObject other) {
		return isMe(other.objectId);
	}

	/**
	 * False whenever loginInfo is unset; otherwise it matches the logged-in user's id or the
	 * literal alias "me".
	 */
	public boolean isMe(final String objectId) {
		return loginInfo != null && (loginInfo.user.objectId.equals(objectId) || "me".equals(objectId));
	}

	public void fetchBasic(final Task task) {
		requestProfile(true, task);
	}

	/**
	 * Nothing is cached when the request or the parsing failed, because requestProfile then
	 * returns null.
	 */
	public void fetchAndCache(final Task task) {
		JSONObject json = requestProfile(false, task);
		if (json != null) {
			ProfileCache.getInstance().store(nodeId, json);
		}
	}

	public ProfileData getData() {
		return data;
	}

	/**
	 * The JSON stored by fetchAndCache holds the full field set, so it is parsed with every field
	 * rather than only name and picture.
	 */
	@Override
	public void fromJson(final JSONObject json) throws Exception {
		parseProfile(json, false, true);
	}

	private void parseProfile(final JSONObject result, final boolean basic, final boolean asBasic) throws Exception {
		data.id = JsonUtils.optString(result, "id");
		// A reply without an id throws here, and requestProfile turns that into a task exception
		// and a null result.
		if (data.id == null) {
			throw new ApiException("User unavailable");
		}
		if (!basic) {
			@SuppressWarnings("unchecked")
			Iterator<String> iterator = result.keys();
			ProfileInfoBuilder builder = new ProfileInfoBuilder(activity);
			while (iterator.hasNext()) {
				String key = iterator.next();
				// addField returns null for skipped keys such as name and picture, so those never
				// appear in categories; name is copied into data separately.
				SortableEntry entry = builder.addField(key, result);
				if (key.equals("name")) {
					// Except name...
					data.name = JsonUtils.optString(result, "name");
				} else if (entry != null) {
					Track.me("Dev", entry.toString());
				}
			}
			data.categories = builder.getCategories();
		} else {
			data.name = JsonUtils.optString(result, "name");
		}
		String url = FacebookJsonParser.getPictureUrl(result);
		// An empty picture URL clears any picture set by the constructor.
		if (StringUtils.isEmpty(url)) {
			data.picture = null;
		} else {
			data.picture = ImageSource.create(data.id, 2, url);
		}
		Track.me("FacebookProfile", "Profile ID: %s", data.id);
		return;
	}

	private JSONObject requestProfile(final boolean basic, final Task task) {
		if (basic) {
			setFields(String.format("%s,%s", "name", "picture"));
		} else {
			setFields(REQUESTED_FIELDS);
		}
		addParam("type", "normal");
		JSONObject result = null;
		try {
			result = fetchJson(nodeId);
			// Parsing runs inside the try, so a malformed reply is handled the same way as a
			// failed request; data fields set before the failure keep their new values.
			parseProfile(result, basic, false);
		} catch (Exception e) {
			if (task != null) {
				task.exception = e;
			}
			result = null;
		}
		return result;
	}

	@Override
	public String toString() {
		return String.format("InfoProfile '%s'", nodeId);
	}

}
