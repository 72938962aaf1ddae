package com.jalnetor.yura.commons.util;

/**
 * Points in an activity's life that the app's base activities report. ActivityWithMenu calls
 * afterStartActivity once the platform has accepted a start request.
 */
public class ActivityHooks {

	/**
	 * Nothing in this library keeps per-start state yet, so there is no work to do here; the call
	 * marks the moment for the base activity.
	 */
	public static void afterStartActivity() {
	}
}
