package com.jalnetor.commons.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.google.inject.Inject;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Bus;

/**
 * Watches connectivity broadcasts from its creation on and tells the bus's
 * ConnectionLostCallback and ConnectionRestoredCallback listeners when the connection goes or
 * comes back.
 */
public class NetworkConditions {

	private final ConnectivityWatcher watcher;
	private final Bus bus;
	private boolean connected;

	@Inject
	public NetworkConditions(Context context, Bus bus, ConnectivityWatcher watcher) {
		this.watcher = watcher;
		this.bus = bus;
		connected = watcher.isConnected();
		context.registerReceiver(new ConnectivityReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/** Called on each connectivity broadcast; only a change of state is passed on. */
	void onConnectivityChanged() {
		boolean now = watcher.isConnected();
		if (now == connected) {
			return;
		}
		connected = now;
		Track.me("Network", "Connected: %b", now);
		if (now) {
			bus.get(ConnectionRestoredCallback.class).onConnectionRestored();
		} else {
			bus.get(ConnectionLostCallback.class).onConnectionLost();
		}
	}
}
