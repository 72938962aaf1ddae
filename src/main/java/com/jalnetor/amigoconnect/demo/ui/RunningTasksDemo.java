/*
 * Logs up to ten running tasks reported by the ActivityManager. The arg must be an Activity,
 * because its Application supplies the service.
 */
package com.jalnetor.amigoconnect.demo.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Application;

import com.jalnetor.amigoconnect.debugtests.DebugTest;
import com.jalnetor.commons.diagnostic.Track;

import java.util.List;

public class RunningTasksDemo extends DebugTest {

	@Override
	protected void doTest(Object arg) throws Exception {
		Activity activity = (Activity) arg;
		Application application = activity.getApplication();
		ActivityManager am = (ActivityManager) application.getSystemService(Activity.ACTIVITY_SERVICE);
		List<RunningTaskInfo> list = am.getRunningTasks(10);

		for (RunningTaskInfo item : list) {
			Track.me("Dev", item.toString());
			// Builds a five-line summary for each task, with every line ended by CRLF, and logs it
			// after the task's own toString.
			String result = String.format("baseActivity: %s\r\n", item.baseActivity)
					+ String.format("description: %s\r\n", item.description)
					+ String.format("ID: %d\r\n", item.id)
					+ String.format("numActivities: %d\r\n", item.numActivities)
					+ String.format("topActivity: %s\r\n", item.topActivity);
			Track.me("Dev", "%s", result);
		}
	}

}
