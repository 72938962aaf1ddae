/*
 * Acts as a process-wide gate. begin closes it by creating a one-count latch if none exists, and
 * end opens it and releases all waiters. waitIfEnabled blocks on the current latch only while
 * AccountManager.syncWaiting is enabled. BackgroundQueue calls begin and end, and
 * BackgroundSyncTask waits.
 */
package com.jalnetor.amigoconnect.facebook.background.sync;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.commons.utils.Lists;

import java.util.concurrent.CountDownLatch;

/*
 *  Holds background sync operation from running user events in parallel.
 */
public class BackgroundSyncLock {
	private static BackgroundSyncLock instance;

	public static synchronized BackgroundSyncLock getInstance() {
		if (instance == null) {
			instance = new BackgroundSyncLock();
		}
		return instance;
	}

	private final Object lock = new Object();
	private CountDownLatch latch;

	protected BackgroundSyncLock() {
	}

	public void begin() {
		synchronized (lock) {
			if (latch == null) {
				latch = new CountDownLatch(1);
			}
		}
	}

	public void end() {
		synchronized (lock) {
			if (latch != null) {
				latch.countDown();
			}
			// A counted-down latch cannot be reset, so it is dropped here and the next begin makes
			// a fresh one.
			latch = null;
		}
	}

	public void waitIfEnabled() {
		if (!AccountManager.syncWaiting.isEnabled()) {
			return;
		}

		// The latch is read under the lock but awaited outside it, so end can run while a thread
		// waits here.
		CountDownLatch l;
		synchronized (lock) {
			l = latch;
		}
		if (l != null) {
			Lists.await(l);
		}
	}

}
