/*
 * Wrappers over org.json in two families. The get methods turn any JSONException into a
 * RuntimeException whose message is the input text or the whole object. The opt methods return
 * null for a missing key, and log and return null for a value of the wrong type. getIntOrZero
 * builds on optInteger, and getBoolean gives false for a missing key but throws for a wrong type.
 */
package com.jalnetor.yura.commons.util;

import com.jalnetor.commons.diagnostic.Track;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	public static JSONObject parseObject(String userSettingsString) {
		try {
			return new JSONObject(userSettingsString);
		} catch (JSONException e) {
			// The message is the whole input text; the JSONException is not attached as the cause.
			throw new RuntimeException(userSettingsString);
		}
	}

	public static JSONObject getObjectAt(JSONArray aJSON, int i) {
		try {
			// JSONObject.NULL maps to null; any other non-object element makes the cast throw
			// ClassCastException, which this catch does not handle.
			Object o = aJSON.get(i);
			if (o == JSONObject.NULL)
				return null;
			return (JSONObject) o;
		} catch (JSONException e) {
			// Reads the same index again for the message; an out-of-range index, e.g. 5 in a
			// 3-item array, throws again and is wrapped.
			try {
				throw new RuntimeException(aJSON.get(i).toString());
			} catch (JSONException e1) {
				throw new RuntimeException(e1);
			}
		}
	}

	public static int length(JSONArray aJSON) {
		return aJSON == null ? 0 : aJSON.length();
	}

	public static JSONObject optObject(JSONObject aJSON, String aName) {
		try {
			// A missing key returns null without logging; a present value that is not an object is
			// logged and gives null.
			if (aJSON.has(aName))
				return aJSON.getJSONObject(aName);
		} catch (JSONException e) {
			Track.it(e);
		}
		return null;
	}

	public static JSONObject getObject(JSONObject aJSON, String aName) {
		try {
			return aJSON.getJSONObject(aName);
		} catch (JSONException e) {
			throw new RuntimeException(aJSON.toString());
		}
	}

	public static JSONArray parseArray(String userSettingsString) {
		try {
			return new JSONArray(userSettingsString);
		} catch (JSONException e) {
			throw new RuntimeException(userSettingsString);
		}
	}

	public static JSONArray getArray(JSONObject aJSON, String aName) {
		try {
			return aJSON.getJSONArray(aName);
		} catch (JSONException e) {
			throw new RuntimeException(aJSON.toString());
		}
	}

	public static String getString(JSONObject aJSON, String aName) {
		try {
			return aJSON.getString(aName);
		} catch (JSONException e) {
			throw new RuntimeException(aJSON.toString());
		}
	}

	public static String optString(JSONObject aJSON, String aName) {
		try {
			if (aJSON.has(aName))
				return aJSON.getString(aName);
		} catch (JSONException e) {
			Track.it(e);
		}
		return null;
	}

	public static Integer getInteger(JSONObject aJSON, String aName) {
		try {
			// org.json coerces here, so a numeric string "42" gives 42 and 3.7 gives 3.
			return aJSON.getInt(aName);
		} catch (JSONException e) {
			throw new RuntimeException(aJSON.toString());
		}
	}

	public static int getIntOrZero(JSONObject json, String name) {
		Integer j = optInteger(json, name);
		// A missing or mistyped value gives 0.
		return j == null ? 0 : j.intValue();
	}

	public static Integer optInteger(JSONObject aJSON, String aName) {
		try {
			if (aJSON.has(aName))
				return aJSON.getInt(aName);
		} catch (JSONException e) {
			Track.it(e);
		}
		return null;
	}

	public static Double getDouble(JSONObject aJSON, String aName) {
		try {
			return aJSON.getDouble(aName);
		} catch (JSONException e) {
			throw new RuntimeException(aJSON.toString());
		}
	}

	public static Double optDouble(JSONObject aJSON, String aName) {
		try {
			if (aJSON.has(aName))
				return aJSON.getDouble(aName);
		} catch (JSONException e) {
			Track.it(e);
		}
		return null;
	}

	public static Long getLong(JSONObject aJSON, String aName) {
		try {
			return aJSON.getLong(aName);
		} catch (JSONException e) {
			throw new RuntimeException(aJSON.toString());
		}
	}

	public static Long optLong(JSONObject aJSON, String aName) {
		try {
			if (aJSON.has(aName))
				return aJSON.getLong(aName);
		} catch (JSONException e) {
			Track.it(e);
		}
		return null;
	}

	public static Date getDate(JSONObject aJSON, String aName) {
		try {
			// The value is taken as seconds since the epoch; e.g. 1 becomes 1000 milliseconds.
			return new Date(1000L * aJSON.getLong(aName));
		} catch (JSONException e) {
			throw new RuntimeException(aJSON.toString());
		}
	}

	public static boolean getBoolean(JSONObject aJSON, String aName) {
		try {
			// A missing key gives false, while a present value that is neither boolean nor
			// "true"/"false" text throws.
			return aJSON.has(aName) ? aJSON.getBoolean(aName) : false;
		} catch (JSONException e) {
			throw new RuntimeException(aJSON.toString());
		}
	}
}
