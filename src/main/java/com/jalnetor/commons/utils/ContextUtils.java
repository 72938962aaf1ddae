package com.jalnetor.commons.utils;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.jalnetor.Counter;

/**
 * Dialog contexts: wraps a context in the app's base theme, the style that
 * AmigoConnect.configureResources stores in Counter.count.
 */
public class ContextUtils {

	public static Context wrap(Context context) {
		int theme = Counter.count;
		return theme == 0 ? context : new ContextThemeWrapper(context, theme);
	}
}
