package com.jalnetor.commons.utils;

import com.jalnetor.yura.commons.text.LengthPrefixedCodec;

import java.util.Date;
import java.util.List;

/**
 * Text forms of preference values: a date as its milliseconds, a list through
 * LengthPrefixedCodec. Null stays null.
 */
public class StringConverter {

	public static Date parseDate(String value) {
		return value == null ? null : new Date(Long.parseLong(value));
	}

	public static String formatDate(Date date) {
		return date == null ? null : Long.toString(date.getTime());
	}

	public static List<String> parseList(String value) {
		return value == null ? null : new LengthPrefixedCodec().decode(value);
	}

	public static String formatList(List<String> values) {
		return values == null ? null : new LengthPrefixedCodec().encode(values);
	}
}
