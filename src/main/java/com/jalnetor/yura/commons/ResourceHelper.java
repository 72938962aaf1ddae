/*
 * Static wrappers over the Resources of the injected Context, which give strings, colors,
 * drawables, dimensions and locale text. The setters read a resource value first and then apply it
 * to the given view. Injector must already hold a Context when this class is first touched.
 */
package com.jalnetor.yura.commons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.jalnetor.commons.inject.Injector;

public class ResourceHelper {
	/**
	 * Captured once at class initialization, so every method afterwards uses this same Resources
	 * object.
	 */
	private static Resources resources = Injector.get(Context.class).getResources();

	public static final String getString(int resId) {
		return resources.getString(resId);
	}

	public static final int getColor(int resId) {
		return resources.getColor(resId);
	}

	public static final Drawable getDrawable(int resId) {
		return resources.getDrawable(resId);
	}

	public static float getDimension(int resId) {
		return resources.getDimension(resId);
	}

	public static int getDimensionPixelSize(int resId) {
		return resources.getDimensionPixelSize(resId);
	}

	public static final void setTextSizeFromRes(TextView tv, int resId) {
		// The size is already in whole pixels, and COMPLEX_UNIT_PX stops TextView from scaling it
		// again by density.
		float px = getDimensionPixelSize(resId);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
	}

	public static final void setTextFromRes(TextView tv, int resId) {
		String s = getString(resId);
		tv.setText(s);
	}

	public static final void setTextColorFromRes(TextView tv, int resId) {
		int color = getColor(resId);
		tv.setTextColor(color);
	}

	public static final void setBackgroundColorFromRes(View v, int resId) {
		int color = getColor(resId);
		v.setBackgroundColor(color);
	}

	public static final String[] getStringArray(int resId) {
		return resources.getStringArray(resId);
	}

	/**
	 * Locale.toString gives language and country joined by an underscore, e.g. en_US.
	 */
	public static final String getLocaleName() {
		return resources.getConfiguration().locale.toString();
	}

	/**
	 * Platform strings, localized by the system rather than by this app's resources.
	 */
	public static String getOkString() {
		return getString(android.R.string.ok);
	}

	public static String getCancelString() {
		return getString(android.R.string.cancel);
	}

	/**
	 * Returns the same underscore form as getLocaleName, e.g. en_US.
	 */
	public static String getLocaleTag() {
		return resources.getConfiguration().locale.toString();
	}
}
