package com.elmelia.rules.view;

import android.app.Activity;

import com.jalnetor.amigoconnect.R;

/**
 * Gives the rule screens the app's theme; called before super.onCreate.
 */
class ThemeHelper {
	static void apply(Activity activity) {
		activity.setTheme(R.style.MyTheme);
	}
}
