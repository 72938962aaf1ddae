/*
 * Collects image sources, sorts them by mode into a photo list and a user list, then fetches an
 * image column for them through FQL queries and writes each returned value into the matching
 * source's name. loadPictures uses one plain query when only one list has entries, or a single
 * multiquery when both do. A single FqlQuery builder is shared and reset by every buildQuery call,
 * so each built query must be taken before the next list is built. clear empties both lists
 * between loads.
 */
package com.jalnetor.amigoconnect.facebook.photos.upload;

import com.jalnetor.amigoconnect.facebook.graph.FqlQuery;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoLoader {
	/**
	 * Sources of mode 0; their objectId values are matched against the photo table's object_id.
	 */
	private List<ImageSource> photos = Lists.newList();
	/**
	 * Sources of mode 2; their objectId values are matched against the user table's uid.
	 */
	private List<ImageSource> users = Lists.newList();
	/**
	 * The select lists carry the image column (src or pic) and the id column used to match rows
	 * back to sources.
	 */
	private final String photoQuery = "SELECT src,object_id FROM photo WHERE object_id";
	private final String userQuery = "SELECT pic,uid FROM user WHERE uid";
	private int photoType;
	/**
	 * Shared by every query; buildQuery resets it each time.
	 */
	private FqlQuery queryBuilder = new FqlQuery();

	/**
	 * Adds task
	 */
	public void addPhoto(ImageSource task) {
		// Only the last added mode is kept in this field; modes other than 0 and 2 are dropped
		// without being queued.
		photoType = task.getMode();
		if (photoType == 2)
			users.add(task);
		else if (photoType == 0)
			photos.add(task);
	}

	public void clear() {
		photos.clear();
		users.clear();
		queryBuilder.reset();
	}

	/**
	 * Requests pictures from server
	 */
	public void loadPictures() throws Exception {
		int q = users.size();
		int p = photos.size();
		Track.me("Background", "Picture loader: user = %d + photo = %d = %d", q, p, q + p);
		// True when both lists are empty or both hold entries: with both empty nothing is
		// requested, with both filled one multiquery covers them.
		boolean emptyBoth = (photos.isEmpty() == users.isEmpty());
		if (emptyBoth) {
			if (!users.isEmpty())
				queryServer(); // load users and photos in single multiquery
		} else {
			// load one type
			List<ImageSource> list = !photos.isEmpty() ? photos : users;
			fetchPictures(list);
		}
	}

	private void fetchPictures(List<ImageSource> list) throws Exception {
		String fieldName = buildQuery(list);
		// Null means no id qualified, so no request is sent.
		if (fieldName != null) {
			JSONArray resultArray = queryBuilder.execute();
			// An identity comparison picks the id column: object_id for the photo list, uid
			// otherwise.
			applyResults(resultArray, list, fieldName, (list == photos) ? "object_id" : "uid");
		}
	}

	private void queryServer() throws Exception {
		MultiQuery query = GraphRequest.getInstance().getFql();
		String photos_fql = buildQuery(photos);
		if (photos_fql != null)
			query.addSimpleQuery("photo", queryBuilder.build());
		// buildQuery resets the shared builder, so the photo query has to be built and added above
		// before this call.
		String users_fql = buildQuery(users);
		query.addSimpleQuery("user", queryBuilder.build());
		// The combined response is unwrapped into one entry per named query, each holding its rows
		// under fql_result_set.
		JSONArray resultsArray = FacebookJsonParser.getData(query.executeSingle());
		for (int i = 0; i < resultsArray.length(); i++) {
			JSONObject result = resultsArray.getJSONObject(i);
			String name = result.getString("name");
			JSONArray resultSet = result.getJSONArray("fql_result_set");
			List<ImageSource> targetList;
			String idField;
			String targetField;
			// A result set named photo maps to the photo list; any other name is treated as the
			// user set.
			if (name.equals("photo")) {
				targetList = photos;
				idField = "object_id";
				targetField = photos_fql;
			} else {
				targetList = users;
				idField = "uid";
				targetField = users_fql;
			}
			applyResults(resultSet, targetList, targetField, idField);
		}
	}

	/**
	 * Matches each row to a queued source by its id column and stores the row's image column value
	 * in that source's name; rows with no matching source are only logged.
	 */
	private void applyResults(JSONArray resultArray, List<ImageSource> list, String imageField,
			String idField) throws JSONException {
		for (int i = 0; i < resultArray.length(); i++) {
			JSONObject result = resultArray.getJSONObject(i);
			String id = result.getString(idField);
			ImageSource task = FacebookListUtils.findByObjectId(list, id);
			if (task == null)
				Track.me("Dev", "Missing photo picture: %s", id);
			else
				task.name = result.getString(imageField);
		}
	}

	private String buildQuery(List<ImageSource> list) {
		// Resetting first keeps ids from an earlier list out of this query.
		queryBuilder.reset();
		boolean photo = (list == photos);
		String fieldName;
		String queryPrefix;
		if (photo) {
			queryPrefix = photoQuery;
			fieldName = "src";
		} else {
			queryPrefix = userQuery;
			fieldName = "pic";
		}
		queryBuilder.setField(queryPrefix);
		for (ImageSource source : list)
			if (photo) {
				// Photo sources whose objectId is null or starts with http are skipped; every user
				// id is added.
				if (source.objectId != null && !source.objectId.startsWith("http"))
					queryBuilder.addValue(source.objectId);
			} else
				queryBuilder.addValue(source.objectId);
		// Returns the image column name for the chosen table, or null when no id was added.
		return (queryBuilder.count() == 0) ? null : fieldName;
	}
}
