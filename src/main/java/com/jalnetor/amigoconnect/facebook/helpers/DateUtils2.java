/*
 * Date helpers on top of DateUtils: Unix-second conversion, fixed-pattern formatting and parsing
 * through shared English-locale SimpleDateFormat instances, a PST wall-clock conversion and a
 * half-day boundary.
 */
package com.jalnetor.amigoconnect.facebook.helpers;

import com.jalnetor.commons.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils2 extends DateUtils {

	private static Calendar pstCalendar;
	private static Calendar localCalendar;

	/**
	 * Integer division drops milliseconds, e.g. 1500 ms gives 1; a null date gives 0.
	 */
	public static long toUnixSeconds(Date date) {
		return date == null ? 0 : date.getTime() / 1000;
	}

	private static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH);

	private static SimpleDateFormat millisFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	private static SimpleDateFormat zoneFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);

	private static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

	public static String formatMinute(Date date) {
		return date == null ? "" : minuteFormat.format(date);
	}

	public static String formatMillis(Date date) {
		return date == null ? "" : millisFormat.format(date);
	}

	public static String formatWithZone(Date date) {
		return date == null ? "" : zoneFormat.format(date);
	}

	/**
	 * Returns null instead of throwing when the text does not match; the zone is read as an offset
	 * such as +0200.
	 */
	public static Date parseWithZone(String date) {
		Date res = null;
		try {
			res = zoneFormat.parse(date);
		} catch (ParseException e) {
		}
		return res;
	}

	public static Date parseDay(String date) {
		Date res = null;
		try {
			res = dayFormat.parse(date);
		} catch (ParseException e) {
		}
		return res;
	}

	@Deprecated
	public static Date convertFromPst(Date pstDate) {
		// Keeps the wall-clock reading and changes the zone: an instant showing 10:30 in PST
		// becomes a local Date showing 10:30 on the same day, seconds and milliseconds zeroed;
		// both calendars are created once and reused.
		if (pstCalendar == null)
			pstCalendar = Calendar.getInstance(TimeZone.getTimeZone("PST"));
		pstCalendar.setTime(pstDate);
		int hour = pstCalendar.get(Calendar.HOUR_OF_DAY);
		int minute = pstCalendar.get(Calendar.MINUTE);
		int day = pstCalendar.get(Calendar.DAY_OF_MONTH);
		int month = pstCalendar.get(Calendar.MONTH);
		int year = pstCalendar.get(Calendar.YEAR);

		if (localCalendar == null)
			localCalendar = Calendar.getInstance();
		localCalendar.set(year, month, day, hour, minute, 0);
		localCalendar.set(Calendar.MILLISECOND, 0);

		return localCalendar.getTime();
	}

	public static Date secondBeforeHalfDayStart(Date day) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(day);

		// HOUR is the 12-hour field, so this moves to the start of the AM or PM half: 15:20:05
		// becomes 12:00:00, then 11:59:59; 09:00 becomes midnight, then 23:59:59 the previous day.
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		calendar.add(Calendar.SECOND, -1);

		return calendar.getTime();
	}
}
