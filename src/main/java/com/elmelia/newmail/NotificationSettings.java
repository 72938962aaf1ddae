/*
 * Holds four channel switches, all on by default, and keeps one shared instance. getInstance loads
 * it from AppPreferences on the first call, and save both replaces the cached instance and writes
 * it to AppPreferences.
 */
package com.elmelia.newmail;

import com.jalnetor.amigoconnect.preferences.AppPreferences;
import com.jalnetor.commons.inject.Injector;

public class NotificationSettings {
	public boolean soundEnabled = true;
	public boolean vibrateEnabled = true;
	public boolean ledEnabled = true;
	public boolean iconEnabled = true;

	private static NotificationSettings instance;

	public static void save(NotificationSettings settings) {
		instance = settings;
		AppPreferences appPreferences = Injector.get(AppPreferences.class);
		appPreferences.setNotificationSettings(settings);
	}

	public static NotificationSettings getInstance() {
		if (instance == null) {
			AppPreferences appPreferences = Injector.get(AppPreferences.class);
			instance = appPreferences.getNotificationSettings();
		}
		return instance;
	}

}
