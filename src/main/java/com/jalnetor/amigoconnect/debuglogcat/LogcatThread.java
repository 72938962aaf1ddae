/*
 * Body of one logcat capture. It gets the file name and command from its LogcatManager, starts the
 * process and announces it with a toast. It then waits on the finished latch, which
 * LogcatManager.stop() counts down, and destroys the process afterwards. Any exception along the
 * way is tracked and reported instead of being thrown.
 */
package com.jalnetor.amigoconnect.debuglogcat;

import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class LogcatThread implements Runnable {

	final LogcatManager manager;
	public CountDownLatch finished;

	LogcatThread(LogcatManager aManager) {
		manager = aManager;
		finished = new CountDownLatch(1);
	}

	@Override
	public void run() {
		Track.me("Dev", "Start LogcatThread: %s", this);

		String fileName = null;
		Process process = null;

		try {
			fileName = manager.createLogFileName();
			List<String> command = manager.buildCommand(fileName);

			process = manager.startProcess(command);
			if (process == null) {
				// When the process fails to start, the manager's reference to this thread is
				// cleared, so a later stop() finds no thread to signal.
				manager.logcatThread = null;
				return;
			}

			manager.showMessage("[DEBUG] Start logcat thread");
			// Blocks until stop() counts the latch down.
			Lists.await(finished);
			process.destroy();
		} catch (Exception e) {
			Track.it(e);
			FacebookUtils.reportError(e);
		}

		Track.me("Dev", "Stop LogcatThread: %s", this);
	}

}
