package com.jalnetor.commons.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers; amigoconnect's DateUtils2 adds the app's formats. The other date helper names
 * (Dates, DateUtil) are this class.
 */
public class DateUtils {

	public static Date now() {
		return new Date();
	}

	/**
	 * -1, 0 or 1 as a is before, equal to or after b; null sorts before any date.
	 */
	public static int compare(Date a, Date b) {
		if (a == null || b == null) {
			return a == b ? 0 : (a == null ? -1 : 1);
		}
		return Long.signum(a.getTime() - b.getTime());
	}

	/** Milliseconds from b to a. */
	public static long diffMillis(Date a, Date b) {
		return a.getTime() - b.getTime();
	}

	/** Minutes (the unit of the sync period setting) to milliseconds. */
	public static long toMillis(long minutes) {
		return minutes * 60 * 1000;
	}

	/** Time of day as HH:mm. */
	public static String formatTime(Date date) {
		return new SimpleDateFormat("HH:mm", Locale.US).format(date);
	}
}
