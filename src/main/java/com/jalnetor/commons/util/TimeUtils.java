package com.jalnetor.commons.util;

public class TimeUtils {

	public static long secondsToMillis(int seconds) {
		return seconds * 1000L;
	}
}
