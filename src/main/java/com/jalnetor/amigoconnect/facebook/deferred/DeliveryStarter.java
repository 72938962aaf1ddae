/*
 * A Runnable for Threads.start, so deliverLoop runs off the caller's thread; run never returns.
 */
package com.jalnetor.amigoconnect.facebook.deferred;

class DeliveryStarter implements Runnable {

	final DeferredDelivery delivery;

	DeliveryStarter(DeferredDelivery deferredDelivery) {
		delivery = deferredDelivery;
	}

	@Override
	public void run() {
		delivery.deliverLoop();
	}

}
