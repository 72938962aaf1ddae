package com.jalnetor.amigoconnect.core;

import com.jalnetor.amigoconnect.constants.AccountManager;

/**
 * Starts the app's background queue, which runs the queued network and picture tasks one at a
 * time, once per process.
 */
public class Scheduler {

	public static final Scheduler instance = new Scheduler();

	public void start() {
		AccountManager.eventService.start();
	}
}
