package com.jalnetor.amigoconnect.facebook.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.b.a.d;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.TaskPriority;
import com.jalnetor.commons.inject.Bus;
import com.jalnetor.commons.inject.Container;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.inject.Module;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.jalnetor.amigoconnect.AppTestRunner;
import org.robolectric.annotation.Config;

/** The foreground queue that every screen's background work goes through. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class BackgroundQueueTest {

	private final List<String> ran = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> told = Collections.synchronizedList(new ArrayList<String>());

	@Before
	public void setUp() {
		// A failed task asks the Graph request of its thread for the last error log.
		Bus bus = new Bus();
		Injector.setBus(bus);
		Injector.setContainer(new Container(new Module(bus) {
			@Override
			protected void configure() {
				bindInstance(d.class, new d("app-1"));
			}
		}));
	}

	private class Step extends SafeTask {
		final String name;
		final boolean fails;

		Step(String name, boolean fails, EventReceiver receiver) {
			super(receiver);
			this.name = name;
			this.fails = fails;
		}

		@Override
		protected void execute() throws Exception {
			ran.add(name);
			if (fails)
				throw new IllegalStateException(name);
		}
	}

	@Test
	public void runsTasksOneByOneInOrderAndTellsEachReceiverEvenOnFailure() throws Exception {
		final CountDownLatch done = new CountDownLatch(5);
		EventReceiver receiver = new EventReceiver() {
			@Override
			public void onEvent(Task task) {
				told.add(((Step) task).name);
				done.countDown();
			}
		};
		BackgroundQueue queue = new BackgroundQueue();
		Step first = new Step("first", false, receiver);
		Step broken = new Step("broken", true, receiver);
		Step last = new Step("last", false, receiver);
		Step late = new Step("late", false, receiver);
		late.priority = TaskPriority.HIGH;
		Step early = new Step("early", false, receiver);
		early.priority = TaskPriority.LOW;
		// All are queued before the worker starts, so only their order decides.
		queue.enqueue(late);
		queue.enqueue(first);
		queue.enqueue(broken);
		queue.enqueue(last);
		queue.enqueue(early);

		queue.start();
		assertTrue(done.await(10, TimeUnit.SECONDS));
		queue.stop();

		assertEquals(Arrays.asList("early", "first", "broken", "last", "late"), ran);
		assertEquals(ran, told);
		assertTrue(first.isSuccess());
		assertFalse(broken.isSuccess());
		assertEquals("broken", broken.exception.getMessage());
		assertTrue(last.isSuccess());
	}
}
