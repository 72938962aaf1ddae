package com.jalnetor.demo.sandbox.elmelia;

/**
 * Runs BitmapLoader.runLoop on whatever thread executes it.
 */
class LoaderRunnable implements Runnable {

	final BitmapLoader loader;

	LoaderRunnable(BitmapLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.runLoop();
	}
}
