/*
 * Receiver that, after register(context), gets both clock-change and time-zone-change broadcasts.
 * On each one it fetches the TimeChangeHandler from the ListenerRegistry held by Injector and
 * calls onTimeChanged().
 */
package com.jalnetor.commons.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.listeners.ListenerRegistry;

public class SystemTimeMonitor extends BroadcastReceiver {

	public void register(Context context) {
		context.registerReceiver(this, new IntentFilter(Intent.ACTION_TIME_CHANGED));
		context.registerReceiver(this, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ListenerRegistry registry = Injector.get(ListenerRegistry.class);
		TimeChangeHandler handler = registry.get(TimeChangeHandler.class);
		handler.onTimeChanged();
	}
}
