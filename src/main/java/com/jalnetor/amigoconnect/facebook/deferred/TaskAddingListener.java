/*
 * Links ActionCallback start calls to DeferredDelivery: each start queues one DefaultEntry, which
 * triggers one delivery pass, and stop does nothing.
 */
package com.jalnetor.amigoconnect.facebook.deferred;

import com.jalnetor.amigoconnect.facebook.callbacks.ActionCallback;
import com.jalnetor.amigoconnect.facebook.deferred.entries.DefaultEntry;

class TaskAddingListener implements ActionCallback {

	final DeferredDelivery delivery;

	TaskAddingListener(DeferredDelivery deferredDelivery) {
		delivery = deferredDelivery;
	}

	@Override
	public void start() {
		delivery.taskQueue.add(new DefaultEntry());
	}

	@Override
	public void stop() {
	}

}
