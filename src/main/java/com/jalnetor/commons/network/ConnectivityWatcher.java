package com.jalnetor.commons.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.inject.Inject;

/**
 * Reads the device's current connectivity for NetworkConditions and
 * BackgroundDataSettingMonitor.
 */
public class ConnectivityWatcher {

	private final ConnectivityManager manager;

	@Inject
	public ConnectivityWatcher(Context context) {
		manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public boolean isConnected() {
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	@SuppressWarnings("deprecation")
	public boolean isBackgroundDataAllowed() {
		return manager.getBackgroundDataSetting();
	}
}
