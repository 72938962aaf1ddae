/*
 * Supplies SharedPreferences by name and mode; PreferencesStore obtains it through Injector.
 */
package com.jalnetor.commons.preferences;

import android.content.SharedPreferences;

public interface PreferencesProvider {
	SharedPreferences getSharedPreferences(String name, int mode);
}
