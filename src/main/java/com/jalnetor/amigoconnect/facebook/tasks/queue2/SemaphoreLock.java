/*
 * A one-permit semaphore used as a lock: lockQueue blocks until it gets the permit, and
 * unlockQueue returns it. If interrupted, lockQueue logs and returns without the permit.
 */
package com.jalnetor.amigoconnect.facebook.tasks.queue2;

import com.jalnetor.commons.diagnostic.Track;

import java.util.concurrent.Semaphore;

public class SemaphoreLock {

	private Semaphore semaphore = new Semaphore(1);

	protected void lockQueue() {
		try {
			semaphore.acquire();
		} catch (InterruptedException e) {
			Track.it("Find error in lockQueue()");
			Track.it(e);
		}
	}

	protected void unlockQueue() {
		semaphore.release();
	}
}
