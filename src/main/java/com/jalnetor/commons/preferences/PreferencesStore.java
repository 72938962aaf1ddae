/*
 * Base for typed preference stores. Each instance opens the SharedPreferences file named by
 * getPreferenceName() through the PreferencesProvider registered with Injector, in mode 0
 * (Context.MODE_PRIVATE), and keeps one Editor for it. The put helpers stage values on that editor
 * and nothing is written until commit(), while the get helpers read prefs, so a value put but not
 * yet committed is not returned. Dates and string lists are stored as strings converted by
 * StringConverter.
 */
package com.jalnetor.commons.preferences;

import android.content.SharedPreferences;

import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.StringConverter;

import java.util.Date;
import java.util.List;

public abstract class PreferencesStore {

	/**
	 * Field initializers here run before any subclass initializer, so getPreferenceName() must not
	 * depend on subclass fields.
	 */
	protected SharedPreferences prefs = openPreferences();
	protected SharedPreferences.Editor editor = prefs.edit();

	public void commit() {
		editor.commit();
	}

	private SharedPreferences openPreferences() {
		PreferencesProvider pp = Injector.get(PreferencesProvider.class);
		return pp.getSharedPreferences(getPreferenceName(), 0);
	}

	private void ignoreKey(String key) {
	}

	protected void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
	}

	protected void putFloat(String key, float value) {
		editor.putFloat(key, value);
	}

	protected void putInt(String key, int value) {
		editor.putInt(key, value);
	}

	protected void putLong(String key, long value) {
		editor.putLong(key, value);
	}

	protected void putString(String key, String value) {
		editor.putString(key, value);
	}

	protected boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	protected float getFloat(String key, float defValue) {
		return prefs.getFloat(key, defValue);
	}

	protected int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	protected long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	protected String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	protected String getStringOrNull(String key) {
		return getString(key, null);
	}

	protected Integer getNullableInt(String key) {
		// contains() tells an absent key from a stored 0: absent gives null, a stored 0 gives 0;
		// getNullableBoolean does the same with false.
		if (prefs.contains(key)) {
			return getInt(key, 0);
		}
		return null;
	}

	protected Boolean getNullableBoolean(String key) {
		if (prefs.contains(key)) {
			return getBoolean(key, false);
		}
		return null;
	}

	protected Date getDate(String key) {
		return StringConverter.parseDate(getStringOrNull(key));
	}

	protected void putDate(String key, Date value) {
		putString(key, StringConverter.formatDate(value));
	}

	protected List<String> getStringList(String key) {
		return StringConverter.parseList(getStringOrNull(key));
	}

	protected void putStringList(String key, List<String> value) {
		putString(key, StringConverter.formatList(value));
	}

	protected abstract String getPreferenceName();
}
