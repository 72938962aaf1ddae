package com.jalnetor.commons.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jalnetor.commons.inject.Injector;

/**
 * What an error report says about the app and the device.
 */
public class AppInfo {

	/** One line: package, version name and code, Android release and SDK, device model. */
	public String details;

	public static AppInfo get() {
		Context context = Injector.get(Context.class);
		String version;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = info.versionName + " (" + info.versionCode + ")";
		} catch (PackageManager.NameNotFoundException e) {
			version = "?";
		}
		AppInfo appInfo = new AppInfo();
		appInfo.details = String.format("%s %s, Android %s (SDK %d), %s %s", context.getPackageName(), version,
				Build.VERSION.RELEASE, Build.VERSION.SDK_INT, Build.MANUFACTURER, Build.MODEL);
		return appInfo;
	}
}
