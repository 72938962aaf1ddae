/*
 * Handles an alarm broadcast by logging it and handing an AlarmTask to TaskRunner, which does the
 * actual work.
 */
package com.jalnetor.amigoconnect.facebook.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.tasks.TaskRunner;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Track.me("Background", "AlarmReceiver onReceive. Context: %s. Intent: %s", context, intent);
		TaskRunner.run(new AlarmTask(this));
	}
}
