package com.elmelia;

import android.preference.PreferenceScreen;
import android.preference.Preference;
import android.text.TextUtils;

import com.elmelia.newmail.NotificationRequest;

/**
 * Value comparisons and removals that tolerate nulls.
 */
public class Comparisons {

	/**
	 * True when both are null, or when every field of the two entries is equal.
	 */
	public static boolean areEqual(NotificationRequest a, NotificationRequest b) {
		if (a == b)
			return true;
		if (a == null || b == null)
			return false;
		return a.id == b.id && a.soundEnabled == b.soundEnabled && a.vibrateEnabled == b.vibrateEnabled
				&& a.ledEnabled == b.ledEnabled && a.iconEnabled == b.iconEnabled && a.tickerEnabled == b.tickerEnabled
				&& equal(a.soundUri, b.soundUri) && equal(a.ledColor, b.ledColor) && TextUtils.equals(a.ticker, b.ticker)
				&& TextUtils.equals(a.title, b.title) && TextUtils.equals(a.text, b.text);
	}

	private static boolean equal(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * A null preference is ignored.
	 */
	public static void removePreference(PreferenceScreen screen, Preference preference) {
		if (preference != null)
			screen.removePreference(preference);
	}
}
