/*
 * Builds partial wake locks, which keep the CPU running while the screen may turn off, from the
 * PowerManager of the injected Context; each call makes a new lock object.
 */
package com.jalnetor.amigoconnect.facebook.receivers.wakelock;

import android.content.Context;
import android.os.PowerManager;

import com.jalnetor.commons.inject.Injector;

public class WakeLocks {

	private static final String wakeLockName = "com.jalnetor.amigoconnect.alarm.lock";

	public static PowerManager.WakeLock getAlarmWakeLock() {
		return createWakeLock(wakeLockName);
	}

	private static PowerManager.WakeLock createWakeLock(final String name) {
		final PowerManager.WakeLock wl = getPowerManager().newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, name);
		// Not reference counted: a single release frees the lock however many times it was
		// acquired.
		wl.setReferenceCounted(false);
		return wl;
	}

	private static PowerManager getPowerManager() {
		return (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
	}

	private static Context getContext() {
		return Injector.get(Context.class);
	}
}
