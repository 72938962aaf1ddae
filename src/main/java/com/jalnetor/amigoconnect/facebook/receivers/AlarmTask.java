/*
 * Work for one alarm firing: it disables the alarm in AccountManager, then fetches the Callback
 * listener from the IoUtils service and executes it.
 */
package com.jalnetor.amigoconnect.facebook.receivers;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.callbacks.Callback;
import com.jalnetor.yura.commons.util.IoUtils;

class AlarmTask implements Runnable {
	final AlarmReceiver receiver;

	AlarmTask(final AlarmReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		AccountManager.alarm.setEnabled(false);

		Callback callback = IoUtils.getService().getListener(Callback.class);
		callback.execute();
	}
}
