package com.jalnetor.storage.common.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a drive's JSON replies. A missing required value is an IllegalArgumentException; the opt
 * methods give null instead.
 */
public class JsonHelper {

	public static JSONArray getArray(JSONObject object, String name) {
		try {
			return object.getJSONArray(name);
		} catch (JSONException ex) {
			throw new IllegalArgumentException(ex.getMessage(), ex);
		}
	}

	public static JSONObject objectAt(JSONArray array, int index) {
		try {
			return array.getJSONObject(index);
		} catch (JSONException ex) {
			throw new IllegalArgumentException(ex.getMessage(), ex);
		}
	}

	public static String getString(JSONObject object, String name) {
		try {
			return object.getString(name);
		} catch (JSONException ex) {
			throw new IllegalArgumentException(ex.getMessage(), ex);
		}
	}

	public static long getLong(JSONObject object, String name) {
		try {
			return object.getLong(name);
		} catch (JSONException ex) {
			throw new IllegalArgumentException(ex.getMessage(), ex);
		}
	}

	public static String optString(JSONObject object, String name) {
		return object.isNull(name) ? null : object.optString(name);
	}

	public static JSONObject optObject(JSONObject object, String name) {
		return object.optJSONObject(name);
	}
}
