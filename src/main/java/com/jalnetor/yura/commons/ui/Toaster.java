/*
 * Shows toasts centred horizontally, built from a message string or a string resource. Every
 * public overload ends in showToast(Context, String, int), which makes the toast and hands it to
 * showToastFor, where gravity and duration are set before it is shown.
 */
package com.jalnetor.yura.commons.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.jalnetor.commons.inject.Injector;
import com.jalnetor.yura.commons.ResourceHelper;

/**
 * Overloads without a duration use the shared static duration. Overloads without a context get one
 * from Injector.
 */
public class Toaster {
	/**
	 * Shared by all callers; setDuration changes it for every later call that omits a duration.
	 */
	private static int duration = Toast.LENGTH_LONG;

	public static final void showToast(String message) {
		showToast(message, duration);
	}

	public static final void showToast(int resId) {
		showToast(getResourceString(resId), duration);
	}

	public static final void showToast(String message, int duration) {
		Context context = Injector.get(Context.class);
		showToast(context, message, duration);
	}

	public static final void showToast(int resId, int duration) {
		showToast(getResourceString(resId), duration);
	}

	public static final void showToast(Context context, String message) {
		showToast(context, message, duration);
	}

	/**
	 * The resource text serves as the format string for args.
	 */
	public static final void showResourceFormatted(int resId, Object... args) {
		String s = ResourceHelper.getString(resId);
		showFormatted(s, args);
	}

	public static final void showFormatted(String format, Object... args) {
		String s = String.format(format, args);
		showToast(s, duration);
	}

	public static final void showToast(Context context, int resId) {
		String message = getResourceString(resId);
		showToast(context, message);
	}

	public static final void showToast(Context context, String message, int duration) {
		Toast toast = makeToast(context, message, duration);
		showToast(toast);
	}

	public static final void showToast(Context context, int resId, int duration) {
		String message = getResourceString(resId);
		showToast(context, message, duration);
	}

	/**
	 * Accepts any int; the value is later handed to Toast.makeText and setDuration.
	 */
	public static final void setDuration(int duration) {
		Toaster.duration = duration;
	}

	public static final int getDuration() {
		return duration;
	}

	private static final Toast makeToast(Context context, String message, int duration) {
		// A null context falls back to the one registered in Injector.
		if (context == null) {
			context = Injector.get(Context.class);
		}
		String data = message;
		Toast t = Toast.makeText(context, data, duration);
		t.setText(data);
		return t;
	}

	private static final void showToast(Toast t) {
		// Re-applies the duration that makeText already stored on the toast.
		showToastFor(t, t.getDuration());
	}

	private static final void showToastFor(Toast t, int duration) {
		// Centres horizontally and passes a y offset of 100.
		t.setGravity(Gravity.CENTER_HORIZONTAL, 0, 100);
		t.setDuration(duration);
		t.show();
	}

	private static String getResourceString(int resId) {
		return ResourceHelper.getString(resId);
	}
}
