/*
 * Dispatches debug menu ids to actions. These include a forced background sync, opening the album
 * with the most photos, opening profiles, clearing app data, firing test error reports, and
 * running several debug page database tasks. The result is 0 for the branches that return early, 1
 * for the error-task and mark-all branches, -1 for an unknown id, and whatever OpenLargeAlbumTask
 * returns for the large-album item.
 */
package com.jalnetor.amigoconnect.debugtasks;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.debug.DebugAction;
import com.jalnetor.amigoconnect.debug2.AlbumsDebugPage;
import com.jalnetor.amigoconnect.debug2.EventsDebugActions;
import com.jalnetor.amigoconnect.debug2.GroupsDebugPage;
import com.jalnetor.amigoconnect.debug2.ThreadsDebugPage;
import com.jalnetor.amigoconnect.debugtasks.diag.OpenLargeAlbumTask;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.amigoconnect.facebook.sync.event.ErrorReportEvent;
import com.jalnetor.amigoconnect.facebook.user.activities.UserActivity;
import com.jalnetor.amigoconnect.facebook.util.DateFormatter;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.util.TypeUtils;

public class DebugMenuTask extends DebugAction {
	@Override
	public int executeWithArgs(ActivityWithProgress activity, Object... args) {
		// args[0] must be an Integer menu id: an empty array throws ArrayIndexOutOfBoundsException
		// and another type throws ClassCastException.
		int menuItemId = (Integer)args[0];

		if (menuItemId == R.id.debug_fire_sync) {
			Toaster.showToast("Force background sync operation");

			AccountManager.backgroundSync.syncNow();
			return 0;
		} else if (menuItemId == R.id.debug_open_large_album) {
			// No extra arguments are passed, and the result (0 when nothing was opened, 1 when the
			// album screen started) is returned as is.
			return new OpenLargeAlbumTask(). executeWithArgs(activity);
		} else if (menuItemId == R.id.debug_open_profile) {
			openProfileChooser(activity);
			return 0;
		} else if (menuItemId == R.id.debug_fd_clear) {
			AppDataCleaner. clear();
			return 0;
		} else if (menuItemId == R.id.debug_open_not_friend_profile) {
			openNotFriendProfile(activity);
			return 0;
		} else if (menuItemId == R.id.debug_fire_error_event) {
			// The exception carries fixed test values and details, so the reported event can be
			// told apart from a real API error.
			ApiException error = new ApiException("some type", 1, 2, "test");
			error. details = "some details";

			ErrorReportEvent.report(error, this);

			Toaster.showToast(activity, "Red error view must be visual at top start activity");
			return 0;
		} else if (menuItemId == R.id.debug_fire_error_task) {
			fireErrorTask(activity);
		} else if (menuItemId == R.id.debug_mark_all) {
			markAllSynced();
		} else
			return -1;

		// Only the fire_error_task and mark_all branches reach this line.
		return 1;
	}

	/**
	 * Runs the four debug page operations one after another on the calling thread, in the order
	 * threads, albums, groups, events.
	 */
	private void markAllSynced() {
		new ThreadsDebugPage(). runDatabaseTask();
		new AlbumsDebugPage().runDatabaseTask();
		new GroupsDebugPage().loadGroupsAsync();
		new EventsDebugActions(). syncEvents();
	}

	private void openNotFriendProfile(ActivityWithProgress activity) {
		// Uses a fixed id and name, so repeated runs find or create the same user.
		FacebookUser user = FacebookUser. findOrCreate("100000000000001", "Jane Sample");
		UserActivity. start(activity, user);
	}

	private void fireErrorTask(ActivityWithProgress activity) {
		// The report text is the activity's type name and the current date-time, each in brackets,
		// for example "[SomeActivity] [formatted now]".
		FacebookUtils. sendTestReport(String. format("[%s] [%s]", TypeUtils. getTypeName(activity), DateFormatter. formatDateTime(DateUtils2.now())));
	}

	private void openProfileChooser(ActivityWithProgress activity) {
		String[] items = { "My profile", "My first friend profile" };
		// The listener receives the clicked index, where 0 is "My profile" and 1 is "My first
		// friend profile".
		DialogHelper. showItems(activity, items, new ProfileDialogListener(this, activity));
	}
}
