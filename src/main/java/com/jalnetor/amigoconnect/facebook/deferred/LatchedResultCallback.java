/*
 * Passes a send task's result back to deliverPending, which blocks on the latch until onEvent
 * fires.
 */
package com.jalnetor.amigoconnect.facebook.deferred;

import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.elmelia.holders.Holder;

import java.util.concurrent.CountDownLatch;

class LatchedResultCallback implements EventReceiver {

	final DeferredDelivery delivery;

	final private Holder resultHolder;
	final private CountDownLatch latch;

	LatchedResultCallback(DeferredDelivery deferredDelivery, Holder resultHolder, CountDownLatch latch) {
		delivery = deferredDelivery;
		this.resultHolder = resultHolder;
		this.latch = latch;
	}

	@Override
	public void onEvent(Task result) {
		// The result is stored before the countdown, so the waiting thread reads it once its await
		// returns.
		resultHolder.value = result;
		latch.countDown();
	}

}
