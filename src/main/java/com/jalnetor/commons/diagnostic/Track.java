package com.jalnetor.commons.diagnostic;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IllegalFormatException;
import java.util.Set;

/**
 * Static trace log of the app. Messages carry a tag ("Dev", "Chat", ...) and reach the listener
 * only while their tag is among the tags given to init; errors passed to it are always written.
 */
public final class Track {

	private static volatile TrackListener listener = new TrackListener();
	private static volatile Set<String> tags = Collections.emptySet();

	private Track() {
	}

	/**
	 * Replaces the listener and the set of enabled tags; an empty array turns all tagged
	 * messages off.
	 */
	public static void init(TrackListener trackListener, String... enabledTags) {
		listener = trackListener;
		tags = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(enabledTags)));
	}

	public static boolean isEnabled(String tag) {
		return tags.contains(tag);
	}

	public static boolean isDisabled(String tag) {
		return !isEnabled(tag);
	}

	/**
	 * Writes a message under tag when that tag is enabled. The text is a String.format pattern
	 * when args are given.
	 */
	public static void me(String tag, String format, Object... args) {
		if (isEnabled(tag)) {
			listener.onMessage(tag, format(format, args));
		}
	}

	/** Writes an error with its stack trace. */
	public static void it(Throwable error) {
		listener.onError(error);
	}

	/** Writes an error message; the text is a String.format pattern when args are given. */
	public static void it(String format, Object... args) {
		listener.onError(format(format, args));
	}

	private static String format(String format, Object... args) {
		if (format == null || args == null || args.length == 0) {
			return String.valueOf(format);
		}
		try {
			return String.format(format, args);
		} catch (IllegalFormatException e) {
			return format + " " + Arrays.toString(args);
		}
	}
}
