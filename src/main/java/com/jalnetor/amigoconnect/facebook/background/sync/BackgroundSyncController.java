/*
 * Owns at most one BackgroundSyncTask and its thread at a time, keyed to the token held in
 * TokenStore. startOrRestart keeps a running sync when the token is unchanged, stops it when the
 * token is gone, and replaces it when the token differs. syncNow and signal forward wake-ups to
 * the current task.
 */
package com.jalnetor.amigoconnect.facebook.background.sync;

import com.auth.token.TokenStore;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.threading.Threads;
import com.jalnetor.commons.utils.Lists;

public class BackgroundSyncController {
	private boolean running = false;
	private String accountToken;
	private Thread thread;
	private BackgroundSyncTask task;

	public boolean isCurrentThread() {
		return Thread.currentThread() == thread;
	}

	public synchronized void stop() {
		if (task != null) {
			task.stop();
		}
		running = false;
	}

	public void syncNow() {
		signal(false);
	}

	public void signal(boolean prefChange) {
		if (task != null) {
			task.wakeUp(prefChange);
		}
	}

	/**
	 * Example: running with stored token "A" while TokenStore now returns "B" gives stop, then a
	 * new thread. When not running, a thread is started even if the token is null.
	 */
	public synchronized void startOrRestart(boolean fullSync) {
		if (running) {
			String token = Injector.get(TokenStore.class).getToken();
			if (token == null) {
				stop();
				return;
			}
			if (Lists.equal(token, accountToken)) {
				return;
			}
			stop();
		}
		startThread(fullSync);
	}

	/**
	 * The token is captured at start so the next startOrRestart can compare against it.
	 */
	private void startThread(boolean fullSync) {
		task = new BackgroundSyncTask(fullSync);
		accountToken = Injector.get(TokenStore.class).getToken();
		thread = Threads.start(task);
		running = true;
	}
}
