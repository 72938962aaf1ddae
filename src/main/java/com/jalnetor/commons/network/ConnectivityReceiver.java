package com.jalnetor.commons.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectivityReceiver extends BroadcastReceiver {

	private final NetworkConditions conditions;

	ConnectivityReceiver(NetworkConditions conditions) {
		this.conditions = conditions;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		conditions.onConnectivityChanged();
	}
}
