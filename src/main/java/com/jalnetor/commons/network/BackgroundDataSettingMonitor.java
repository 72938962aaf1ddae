package com.jalnetor.commons.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.google.inject.Inject;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Bus;

/**
 * Watches the system's background data setting from its creation on: turning it off counts as a
 * lost connection for the bus's listeners, turning it back on as a restored one.
 */
public class BackgroundDataSettingMonitor extends BroadcastReceiver {

	private final ConnectivityWatcher watcher;
	private final Bus bus;

	@Inject
	@SuppressWarnings("deprecation")
	public BackgroundDataSettingMonitor(Context context, Bus bus, ConnectivityWatcher watcher) {
		this.watcher = watcher;
		this.bus = bus;
		context.registerReceiver(this, new IntentFilter(ConnectivityManager.ACTION_BACKGROUND_DATA_SETTING_CHANGED));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean allowed = watcher.isBackgroundDataAllowed();
		Track.me("Network", "Background data allowed: %b", allowed);
		if (allowed) {
			bus.get(ConnectionRestoredCallback.class).onConnectionRestored();
		} else {
			bus.get(ConnectionLostCallback.class).onConnectionLost();
		}
	}
}
