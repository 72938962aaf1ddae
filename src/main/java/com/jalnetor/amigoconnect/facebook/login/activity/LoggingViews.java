package com.jalnetor.amigoconnect.facebook.login.activity;

import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * Static holders that point at the views of whichever LoggingActivity last ran loadArguments.
 */
class LoggingViews {

	/**
	 * Login views
	 */
	public static GridView gridView;
	public static LinearLayout layout;
}
