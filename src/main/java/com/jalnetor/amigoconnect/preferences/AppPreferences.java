/*
 * Reads and writes app settings as typed key/value pairs through the inherited store, under the
 * store name returned by getPreferenceName. Getters fall back to a default when a key is absent,
 * and some of those defaults are sentinels: -1 marks an unset sync state, last sync date or sync
 * task time. Most setters commit at once, but setSyncState and setLastSyncDate let the caller
 * defer the commit so several puts can be committed together.
 */
package com.jalnetor.amigoconnect.preferences;

import com.jalnetor.commons.preferences.PreferencesStore;
import com.elmelia.newmail.NotificationSettings;

import java.util.Date;

public class AppPreferences extends PreferencesStore {
	@Override
	protected String getPreferenceName() {
		return "com.jalnetor.amigoconnect_preferences";
	}

	public int getUpdatePeriod() {
		// The period is stored as a string and parsed here, so the default "15" gives 15, while a
		// non-numeric stored value makes Integer.parseInt throw NumberFormatException.
		String result = getString("pref_update_period", "15");
		return Integer.parseInt(result);
	}

	/** Minutes between background syncs; 0 turns the sync off. */
	public int getSyncPeriod() {
		return getUpdatePeriod();
	}

	/** -1 when the state was never stored. */
	public int getSyncState(String name) {
		return getInt(name, -1);
	}

	/**
	 * With commitNow false the value is only put, and a later commit is needed to persist it.
	 */
	public void setSyncState(String name, int value, boolean commitNow) {
		putInt(name, value);
		if (commitNow)
			commit();
	}

	public Date getLastSyncDate() {
		long time = getLong("last_sync_date", -1L);
		// -1 is the value setLastSyncDate writes for a null date, so it reads back here as null.
		return time == -1L ? null : new Date(time);
	}

	public void setLastSyncDate(Date date, boolean commitNow) {
		putLong("last_sync_date", date == null ? -1L : date.getTime());
		if (commitNow)
			commit();
	}

	public void clearSyncStates(String... names) {
		// Every name is removed before a single commit, and the commit still runs when no names
		// are passed.
		for (String name : names)
			editor.remove(name);
		commit();
	}

	public boolean isStayChatConnection() {
		return getBoolean("pref_stay_chat_connection", true);
	}

	public boolean isMarkWebRead() {
		return getBoolean("pref_mark_web_read", false);
	}

	public void setMarkWebRead(boolean pValue) {
		putBoolean("pref_mark_web_read", pValue);
		commit();
	}

	public int getThreadsPoolOnLoadUserPhotos() {
		return getInt("pref_threads_pool_on_load_user_photos", 4);
	}

	public void setThreadsPoolOnLoadUserPhotos(int pValue) {
		putInt("pref_threads_pool_on_load_user_photos", pValue);
		commit();
	}

	public long getSyncTaskTime() {
		return getLong("pref_sync_task_time", -1L);
	}

	public void setSyncTaskTime(long pValue) {
		putLong("pref_sync_task_time", pValue);
		commit();
	}

	public NotificationSettings getNotificationSettings() {
		NotificationSettings count = new NotificationSettings();
		count.soundEnabled = getBoolean("notify_sound", true);
		count.vibrateEnabled = getBoolean("notify_vibration", true);
		count.ledEnabled = getBoolean("notify_light", true);
		count.iconEnabled = getBoolean("notify_icon", true);
		return count;
	}

	/**
	 * These keys match the ones read by getNotificationSettings, so a write followed by a read
	 * gives back the same four flags.
	 */
	public void setNotificationSettings(NotificationSettings pSettings) {
		editor.putBoolean("notify_sound", pSettings.soundEnabled);
		editor.putBoolean("notify_vibration", pSettings.vibrateEnabled);
		editor.putBoolean("notify_light", pSettings.ledEnabled);
		editor.putBoolean("notify_icon", pSettings.iconEnabled);
		editor.commit();
	}
}
