package com.jalnetor.yura.commons.util;

import android.content.res.Resources;
import android.os.Build;

/**
 * Platform level and screen density of the device the app runs on.
 */
public class DeviceInfo {

	public static int sdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * One of the DisplayMetrics.DENSITY_ constants, e.g. DENSITY_HIGH (240).
	 */
	public static int densityDpi() {
		return Resources.getSystem().getDisplayMetrics().densityDpi;
	}
}
