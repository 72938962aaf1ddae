/*
 * Runnable whose run() calls update() on the ViewUpdater it was given.
 */
package com.jalnetor.commons.view;

class DeferredCallRunnable implements Runnable {

	final ViewUpdater target;

	DeferredCallRunnable(ViewUpdater target) {
		this.target = target;
	}

	@Override
	public void run() {
		target.update();
	}
}
