package com.jalnetor.errors;

import android.app.Activity;
import android.util.Log;

import com.jalnetor.commons.diagnostic.Track;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;

/**
 * Writes error reports. Activities register in onCreate; the last registered one that is still
 * open is where the report is shown.
 */
public class ErrorReporter {

	private static WeakReference<Activity> current = new WeakReference<Activity>(null);

	public static synchronized void register(Activity activity) {
		current = new WeakReference<Activity>(activity);
	}

	/**
	 * Logs the report: thread, details (app and device, may be null) and stack trace, and opens
	 * the error screen over the registered activity when there is one.
	 */
	public static void report(Thread thread, Throwable error, Object details) {
		String text = format(thread, error, details);
		Log.e("ErrorReporter", text);
		Track.it(error);

		Activity activity;
		synchronized (ErrorReporter.class) {
			activity = current.get();
		}
		if (activity != null && !activity.isFinishing()) {
			com.jalnetor.errors.activity.ErrorActivity.show(activity, error, null);
		}
	}

	static String format(Thread thread, Throwable error, Object details) {
		StringWriter text = new StringWriter();
		PrintWriter out = new PrintWriter(text);
		out.println("Thread: " + (thread == null ? "?" : thread.getName()));
		if (details != null) {
			out.println(details);
		}
		error.printStackTrace(out);
		out.flush();
		return text.toString();
	}
}
