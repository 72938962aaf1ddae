package com.jalnetor.amigoconnect.app.state;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.sync.SyncScheduler;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.sync.listener.EventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The screens that are alive. Each one, from its onCreate to its onDestroy, gets the app events
 * that are posted (SyncScheduler.events) through its dispatchAppEvent.
 */
public class ActivityRegistry {

	private static final Map<ActivityWithProgress, EventListener> listeners = new HashMap<ActivityWithProgress, EventListener>();

	public static synchronized void register(ActivityWithProgress activity) {
		if (listeners.containsKey(activity))
			return;
		EventListener listener = new ScreenListener(activity);
		listeners.put(activity, listener);
		SyncScheduler.events.addListener(listener);
	}

	public static synchronized void unregister(ActivityWithProgress activity) {
		EventListener listener = listeners.remove(activity);
		if (listener != null)
			SyncScheduler.events.removeListener(listener);
	}

	private static class ScreenListener implements EventListener {
		private final ActivityWithProgress activity;

		ScreenListener(ActivityWithProgress activity) {
			this.activity = activity;
		}

		@Override
		public void onEvent(EventBase event) {
			activity.dispatchAppEvent(event);
		}
	}
}
