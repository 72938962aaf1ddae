package com.jalnetor.amigoconnect.checks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * The licence gate in front of both login screens: a screen may start only once the user has
 * accepted the licence agreement. Until then the agreement is shown instead, and accepting it opens
 * the screen again.
 */
public class StartupCheck {

	static final String PREFERENCES = "eula";
	static final String ACCEPTED = "eula_accepted";

	/**
	 * False means the screen must close: the agreement screen has been opened in its place.
	 */
	public static boolean canStart(Activity activity) {
		if (isAccepted(activity))
			return true;
		Intent intent = new Intent(activity, EulaActivity.class);
		intent.putExtra(EulaActivity.EXTRA_TARGET, activity.getIntent());
		activity.startActivity(intent);
		return false;
	}

	public static boolean canProceed(Activity activity) {
		return canStart(activity);
	}

	public static boolean isAccepted(Context context) {
		return getPreferences(context).getBoolean(ACCEPTED, false);
	}

	static void setAccepted(Context context) {
		getPreferences(context).edit().putBoolean(ACCEPTED, true).commit();
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
