/*
 * Base tab for the event screen. It supplies a default load task and closes the hosting activity
 * with a result when the event is missing. Subclasses replace the loader, layout and task handling
 * as needed.
 */
package com.jalnetor.amigoconnect.facebook.event.ui;

import android.app.Activity;
import android.content.Intent;

import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.event.activities.EventViewActivity;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;
import com.jalnetor.amigoconnect.facebook.event.task.EventSyncTask;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.UnionTabFragment;

public abstract class BaseEventTab extends UnionTabFragment<EventViewActivity, Event> {

	@Override
	protected SafeTask createLoadTask() {
		// Default loader, an EventSyncTask for EventTime.Present bound to the hosting activity;
		// EventTabFragment replaces it with its controller's loader.
		return new EventSyncTask(null, EventTime.Present, getProgressActivity());
	}

	@Override
	protected void onUnionMissing() {
		EventViewActivity activity = getProgressActivity();
		Intent intent = new Intent();
		// The result marks the event as declined and carries its object id, copied from the
		// launching intent, or -1 when that intent lacks one.
		intent.putExtra("com.jalnetor.amigoconnect.extra.EXTRA_EVENT_DECLINED", true);
		intent.putExtra("com.jalnetor.amigoconnect.extra.OBJECT_ID", activity.getIntent().getIntExtra("com.jalnetor.amigoconnect.extra.OBJECT_ID", -1));
		// The result is set before finish() so the calling activity receives it.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
