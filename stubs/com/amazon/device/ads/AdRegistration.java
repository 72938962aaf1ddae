// Stand-in for the Amazon ads registration: keeps the app key.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
	private static String appKey;

	public static void setAppKey(Context context, String key) {
		appKey = key;
	}
}
