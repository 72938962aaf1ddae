/*
 * Runs SlowLoader.runLoop on the executing thread; start2 uses it.
 */
package com.jalnetor.demo.sandbox.elmelia;

class RunLoopRunnable implements Runnable {

	final SlowLoader loader;

	RunLoopRunnable(SlowLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.runLoop();
	}
}
