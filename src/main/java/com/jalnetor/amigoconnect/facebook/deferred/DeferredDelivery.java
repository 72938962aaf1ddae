/*
 * Sends queued chat messages one at a time on a background thread. start launches deliverLoop,
 * listens for ThreadEvents that add messages to PendingMessageQueue, and subscribes
 * TaskAddingListener, whose start call puts a DefaultEntry on taskQueue. Each DefaultEntry the
 * loop takes drains PendingMessageQueue, scheduling one SendMessageTask and waiting for its result
 * before sending the next.
 */
package com.jalnetor.amigoconnect.facebook.deferred;

import com.jalnetor.amigoconnect.app.sync.SyncScheduler;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.deferred.entries.DefaultEntry;
import com.jalnetor.amigoconnect.facebook.deferred.entries.Entry;
import com.jalnetor.amigoconnect.facebook.deferred.entries.EntryComparator;
import com.jalnetor.amigoconnect.facebook.messages.events.ThreadEvent;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.sync.SendMessageTask;
import com.jalnetor.amigoconnect.facebook.sync.event.ErrorReportEvent;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.sync.listener.EventListener;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.events.EventBus;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.threading.Threads;
import com.jalnetor.commons.utils.Lists;
import com.elmelia.events.SubscriptionOwner;
import com.elmelia.holders.Holder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.PriorityBlockingQueue;

public class DeferredDelivery implements EventListener {

	private SubscriptionOwner busKey = new SubscriptionOwner();

	public void start() {
		Threads.start(new DeliveryStarter(this));

		SyncScheduler.events.addListener(this);

		Injector.get(EventBus.class).subscribe(busKey, new TaskAddingListener(this));
	}

	/**
	 * Initialized with the instance, before start runs; 100 is only the initial capacity of an
	 * unbounded queue ordered by EntryComparator.
	 */
	BlockingQueue<Entry> taskQueue = new PriorityBlockingQueue<Entry>(100, new EntryComparator());

	/**
	 * Never returns; entries other than DefaultEntry are taken and dropped.
	 */
	protected void deliverLoop() {
		Track.me("Background", "DeferredDelivery start");

		while (true) {
			Entry entry = FacebookUtils.takeFromQueue(taskQueue);

			if (entry instanceof DefaultEntry) {
				deliverNext();
			}
		}
	}

	/**
	 * Failures are caught and reported, so one bad pass does not end deliverLoop's thread.
	 */
	private void deliverNext() {
		try {
			deliverPending();
		} catch (Exception e) {
			ErrorReportEvent.report(e, this);
		}
	}

	private void deliverPending() {
		while (true) {
			ChatMessage message = takeNextTask();

			if (message == null) {
				break;
			}

			CountDownLatch latch = new CountDownLatch(1);

			Holder<Task> resultHolder = new Holder<Task>();
			SendMessageTask task = new SendMessageTask(message, new LatchedResultCallback(this, resultHolder, latch));
			SyncScheduler.schedule(task);

			// Blocks until the send result arrives; stops at the first failure.
			Lists.await(latch);

			// The callback fills the holder before counting down, so the result is visible here.
			if (!resultHolder.value.isSuccess()) {
				break;
			}
		}
	}

	/**
	 * Returns null once the queue is empty, which ends the pass; otherwise it clears the status of
	 * the message's thread.
	 */
	private ChatMessage takeNextTask() {
		ChatMessage message = Injector.get(PendingMessageQueue.class).dequeue();

		if (message != null) {
			message.getThread().status = null;
		}

		return message;
	}

	@Override
	public void onEvent(EventBase event) {
		if (event instanceof ThreadEvent) {
			ChatMessage message = ((ThreadEvent) event).thread;
			Injector.get(PendingMessageQueue.class).enqueue(message);
		}
	}

}
