/*
 * Runnable that shows its message as a toast through Toaster. LogcatManager.showMessage queues it
 * with the current activity's runWhenAlive.
 */
package com.jalnetor.amigoconnect.debuglogcat;

import com.jalnetor.yura.commons.ui.Toaster;

class LogcatMessageRunnable implements Runnable {

	final LogcatManager manager;
	private final String message;

	LogcatMessageRunnable(LogcatManager aManager, String aMessage) {
		manager = aManager;
		message = aMessage;
	}

	@Override
	public void run() {
		Toaster.showToast(message);
	}

}
