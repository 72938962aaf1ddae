package com.jalnetor.demo.sandbox.elmelia;

/**
 * Runs SlowLoader.runLoop on whatever thread executes it.
 */
class LoaderRunnable implements Runnable {

	final SlowLoader loader;

	LoaderRunnable(SlowLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.runLoop();
	}
}
