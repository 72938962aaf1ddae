/*
 * Runs the pool's idle cleanup when its timer delay expires.
 */
package com.jalnetor.amigoconnect.facebook.http;

import java.util.TimerTask;

class IdleCleanupTask extends TimerTask {

	@Override
	public void run() {
		HttpClientPool.runCleanup();
	}

}
