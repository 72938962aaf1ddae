package com.jalnetor.ads.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalnetor.commons.inject.Injector;

import java.util.Date;

/**
 * The user data that ad targeting reads, kept in the app's default preferences under PrefKeys.
 * Setters collect changes until save(); getters read what is saved.
 */
public class LocationStore {
	private static LocationStore instance;

	private final SharedPreferences prefs;
	private SharedPreferences.Editor edits;

	private LocationStore(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static synchronized LocationStore getInstance() {
		if (instance == null)
			instance = new LocationStore(Injector.get(Context.class));
		return instance;
	}

	public float getLatitude() {
		return prefs.getFloat(PrefKeys.LATITUDE, 0);
	}

	/**
	 * 0 when no location was stored.
	 */
	public float getLongitude() {
		return prefs.getFloat(PrefKeys.LONGITUDE, 0);
	}

	public String getPostalCode() {
		return prefs.getString(PrefKeys.ZIP_CODE, null);
	}

	/**
	 * The year of birth, or null when not set.
	 */
	public Integer getAgeSetting() {
		return prefs.contains(PrefKeys.YEAR_OF_BIRTH) ? prefs.getInt(PrefKeys.YEAR_OF_BIRTH, 0) : null;
	}

	/**
	 * Null when the gender is not set.
	 */
	public Boolean isFemale() {
		return prefs.contains(PrefKeys.IS_FEMALE) ? prefs.getBoolean(PrefKeys.IS_FEMALE, false) : null;
	}

	public Date getZipDate() {
		return getDate(PrefKeys.ZIP_DATE);
	}

	public Date getZipQueryDate() {
		return getDate(PrefKeys.ZIP_QUERY_DATE);
	}

	public synchronized void setLatitude(float latitude) {
		edit().putFloat(PrefKeys.LATITUDE, latitude);
	}

	public synchronized void setLongitude(float longitude) {
		edit().putFloat(PrefKeys.LONGITUDE, longitude);
	}

	public synchronized void setZipCode(String zipCode) {
		edit().putString(PrefKeys.ZIP_CODE, zipCode);
	}

	public synchronized void setZipDate(Date date) {
		edit().putLong(PrefKeys.ZIP_DATE, date.getTime());
	}

	public synchronized void setZipQueryDate(Date date) {
		edit().putLong(PrefKeys.ZIP_QUERY_DATE, date.getTime());
	}

	public synchronized void save() {
		if (edits != null) {
			edits.commit();
			edits = null;
		}
	}

	private SharedPreferences.Editor edit() {
		if (edits == null)
			edits = prefs.edit();
		return edits;
	}

	private Date getDate(String key) {
		return prefs.contains(key) ? new Date(prefs.getLong(key, 0)) : null;
	}
}
