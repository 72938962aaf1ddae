/*
 * Formats dates for display with fixed shared SimpleDateFormat patterns and with Android
 * relative-time text. now() stores today's formatted date, and formatSmart compares against it to
 * show only the time for dates on that day. Until now() has run, every date gets the full date and
 * time. Null input gives null, or an empty string from formatRelative.
 */
package com.jalnetor.amigoconnect.facebook.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.jalnetor.commons.inject.Injector;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatter {

	/**
	 * SimpleDateFormat is not synchronized, so these shared instances must be used by only one
	 * thread at a time.
	 */
	private final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMM yyyy h:mm a");
	private final static SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
	private final static SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");
	private static String lastFormattedDate;

	// Also remembers today's date for formatSmart
	public final static Date now() {
		Date now = new Date();
		lastFormattedDate = formatDate(now);
		return now;
	}

	public static String formatRelative(Date date) {
		String s;
		if (date == null) {
			s = "";
		} else {
			s = DateUtils.getRelativeTimeSpanString(date.getTime(),
					System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS,
					DateUtils.FORMAT_SHOW_DATE).toString();
			// A span that starts with "0", such as "0 seconds ago", is replaced by "only just".
			if (s.startsWith("0")) {
				s = "only just";
			}
		}
		return s;
	}

	public final static String format(Calendar calendar) {
		return calendar == null ? null : formatDateTime(calendar.getTime());
	}

	public static final String formatSmart(Date date, boolean timeToDayIsDate) {
		if (date == null)
			return null;
		if (timeToDayIsDate
				&& formatDate(date).equals(lastFormattedDate))
			return formatTime(date);
		return formatDateTime(date);
	}

	public final static String formatDateTime(Date date) {
		return date == null ? null : dateTimeFormat.format(date);
	}

	public final static String formatDate(Date date) {
		return date == null ? null : dateFormat.format(date);
	}

	public final static String formatTime(Date date) {
		return date == null ? null : timeFormat.format(date);
	}

	public final static boolean is24HourFormat() {
		Context context = Injector.get(Context.class);
		return DateFormat.is24HourFormat(context);
	}

}
