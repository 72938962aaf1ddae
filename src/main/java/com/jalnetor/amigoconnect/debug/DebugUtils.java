/*
 * Static helpers for the debug tooling. Debug mode is decided by Tags.selectedTags, which
 * initTracking sets while it starts tracking with the chosen tag set. createAction maps a
 * debug-dialog button id to a fresh action object. getAppDir gives the folder on the storage root
 * that holds debug.txt and logins.txt. saveResponseToFile dumps a response into the photo
 * directory for inspection, and flushDebugLog starts logcat capture when that setting is on.
 */
package com.jalnetor.amigoconnect.debug;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.constants.Tags;
import com.jalnetor.amigoconnect.debug2.AlbumsDebugPage;
import com.jalnetor.amigoconnect.debug2.DebugActionsDialog;
import com.jalnetor.amigoconnect.debug2.EventGeneratorDialog;
import com.jalnetor.amigoconnect.debug2.EventsDebugActions;
import com.jalnetor.amigoconnect.debug2.GroupsDebugPage;
import com.jalnetor.amigoconnect.debug2.LogcatDebugPage;
import com.jalnetor.amigoconnect.debug2.StorageDebugPage;
import com.jalnetor.amigoconnect.debug2.ThreadsDebugPage;
import com.jalnetor.amigoconnect.debuglogcat.LogcatManager;
import com.jalnetor.amigoconnect.debugtasks.ClearPicturesTask;
import com.jalnetor.amigoconnect.debugtasks.DebugMenuTask;
import com.jalnetor.amigoconnect.debugtasks.DeleteDataTask;
import com.jalnetor.amigoconnect.debugtasks.diag.NoOpTask;
import com.jalnetor.amigoconnect.facebook.callbacks.PhotoSource;
import com.jalnetor.commons.diagnostic.DefaultTracker;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.FileUtils;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class DebugUtils {

	public static boolean isDebugMode() {
		// Compares array references, not contents: only the exact Tags.defaultTags array counts as
		// normal mode, so any other array, even one with equal elements, means debug mode.
		return Tags.selectedTags != Tags.defaultTags;
	}

	public static void initTracking(boolean isExtended) {
		// Extended tags are what make isDebugMode return true, so the choice is kept as selectedTags.
		String[] tags = isExtended ? Tags.allTags : Tags.defaultTags;
		Tags.selectedTags = tags;
		Track.init(new DefaultTracker(), tags);
	}

	/** @return null or full path to file to wrote */
	public static String saveResponseToFile(String response) {
		// Null or empty input writes nothing and returns null.
		if (StringUtils.isNullOrEmpty(response)) {
			return null;
		}

		File dir = Injector.get(PhotoSource.class).getDirectory();
		// The file name carries the current epoch milliseconds, so saves made in different
		// milliseconds go to distinct files.
		long uid = new Date().getTime();
		String name = String.format("amigoconnect_responce_%d.htm", uid);
		File www = new File(dir, name);
		Track.me("Dev", "Write response to file %s", www);
		try {
			FileUtils.writeText(response, www);
		} catch (IOException e) {
			Track.it(e);
			return null;
		}

		return www.getPath();
	}

	/** @return null if action not found. */
	public static DebugAction createAction(int id) {
		// Several ids share one action class, and DebugDialog passes the id on to executeWithArgs;
		// an id not listed returns null, which the dialog reports as unknown.
		if (id == R.id.debug_delete_all || id == R.id.debug_delete_events || id == R.id.debug_delete_threads
				|| id == R.id.debug_delete_messages || id == R.id.debug_delete_groups
				|| id == R.id.debug_delete_wall || id == R.id.debug_delete_group_docs
				|| id == R.id.debug_delete_albums || id == R.id.debug_delete_friends
				|| id == R.id.debug_delete_event_members || id == R.id.debug_delete_groups_members) {
			return new DeleteDataTask();
		} else if (id == R.id.debug_action_io) {
			return new StorageDebugPage();
		} else if (id == R.id.debug_open_large_album || id == R.id.debug_open_profile
				|| id == R.id.debug_fire_error_event || id == R.id.debug_fire_error_task
				|| id == R.id.debug_open_not_friend_profile || id == R.id.debug_fd_clear
				|| id == R.id.debug_fire_sync || id == R.id.debug_mark_all) {
			return new DebugMenuTask();
		} else if (id == R.id.debug_clear_all_pictures) {
			return new ClearPicturesTask();
		} else if (id == R.id.debug_generator) {
			return new EventGeneratorDialog();
		} else if (id == R.id.debug_params) {
			return new LogcatDebugPage();
		} else if (id == R.id.debug_stat) {
			return new NoOpTask();
		} else if (id == R.id.debug_internal_tests) {
			return new DebugActionsDialog();
		} else if (id == R.id.debug_threads) {
			return new ThreadsDebugPage();
		} else if (id == R.id.debug_groups) {
			return new GroupsDebugPage();
		} else if (id == R.id.debug_events) {
			return new EventsDebugActions();
		} else if (id == R.id.debug_albums) {
			return new AlbumsDebugPage();
		} else {
			return null;
		}
	}

	public static File getAppDir() {
		File mnt = StorageUtils.getStorageRoot();
		// File(parent, child) resolves the leading slash under mnt, so the folder lands inside the
		// storage root.
		File amigoconnect = new File(mnt, "/amigoconnect");
		// Creates the folder and any missing parents; the result is not checked, so the path is
		// returned whether or not creation succeeded.
		amigoconnect.mkdirs();
		return amigoconnect;
	}

	public static void flushDebugLog() {
		DebugSettings settings = Injector.get(DebugSettings.class);
		// openPreferences returns the enable_logcat flag, so capture starts only when logcat is
		// enabled.
		if (settings.openPreferences()) {
			LogcatManager.getInstance().start();
		}
	}

}
