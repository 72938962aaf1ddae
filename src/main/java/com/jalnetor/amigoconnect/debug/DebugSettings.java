/*
 * Debug switches stored in the preference store named "debug". Each setter writes through putFlag,
 * which commits at once. Getters supply defaults for unset keys: the sync switches default to on,
 * and logcat, HTTP logs and the DB-write block default to off. Log tracks default to
 * DebugFlags.isTestMode.
 */
package com.jalnetor.amigoconnect.debug;

import com.jalnetor.amigoconnect.constants.DebugFlags;
import com.jalnetor.commons.preferences.PreferencesStore;

public class DebugSettings extends PreferencesStore {

	@Override
	protected String getPreferenceName() {
		return "debug";
	}

	/**
	 * Reads the same enable_logcat key that setLogcatEnabled writes; DebugUtils.flushDebugLog uses
	 * it to decide whether to start logcat capture.
	 */
	public boolean openPreferences() {
		return getBoolean("enable_logcat", false);
	}

	public void setLogcatEnabled(boolean flag) {
		putFlag("enable_logcat", flag);
	}

	public boolean isAlbumSyncEnabled() {
		return getBoolean("enable_sync_albums", true);
	}

	public void setAlbumSyncEnabled(boolean flag) {
		putFlag("enable_sync_albums", flag);
	}

	public boolean isProfileSyncEnabled() {
		return getBoolean("enable_sync_profiles", true);
	}

	public void setProfileSyncEnabled(boolean flag) {
		putFlag("enable_sync_profiles", flag);
	}

	public boolean isEventSyncEnabled() {
		return getBoolean("enable_sync_events", true);
	}

	public void setEventSyncEnabled(boolean flag) {
		putFlag("enable_sync_events", flag);
	}

	public boolean isGroupSyncEnabled() {
		return getBoolean("enable_sync_groups", true);
	}

	public void setGroupSyncEnabled(boolean flag) {
		putFlag("enable_sync_groups", flag);
	}

	public boolean isLogTracksEnabled() {
		// Unlike the other switches, the default here is computed on every read, so an unset key
		// follows the current test mode.
		return getBoolean("enable_log_tracks", DebugFlags.isTestMode());
	}

	public void setLogTracksEnabled(boolean flag) {
		putFlag("enable_log_tracks", flag);
	}

	private void putFlag(String name, boolean flag) {
		putBoolean(name, flag);
		commit();
	}

	public void setHttpLogsEnabled(boolean flag) {
		putFlag("enable_http_logs", flag);
	}

	public boolean isHttpLogsEnabled() {
		return getBoolean("enable_http_logs", false);
	}

	public void setDbWriteDisabled(boolean flag) {
		putFlag("disable_db_write", flag);
	}

	public boolean isDbWriteDisabled() {
		return getBoolean("disable_db_write", false);
	}

}
