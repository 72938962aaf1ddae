package com.jalnetor.commons.threading;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalnetor.commons.tasks.TaskRunner;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Tasks run off the caller's thread; start hands back the thread they run on. */
public class ThreadsTest {

	static class Task implements Runnable {
		final AtomicReference<Thread> ranOn = new AtomicReference<Thread>();
		final CountDownLatch done = new CountDownLatch(1);

		@Override
		public void run() {
			ranOn.set(Thread.currentThread());
			done.countDown();
		}
	}

	@Test
	public void startRunsTheTaskOnTheReturnedThread() throws Exception {
		Task task = new Task();
		Thread thread = Threads.start(task);
		assertTrue(task.done.await(5, TimeUnit.SECONDS));
		assertSame(thread, task.ranOn.get());
		assertNotSame(Thread.currentThread(), thread);
	}

	@Test
	public void taskRunnerRunsInTheBackground() throws Exception {
		Task task = new Task();
		TaskRunner.run(task);
		assertTrue(task.done.await(5, TimeUnit.SECONDS));
		assertNotSame(Thread.currentThread(), task.ranOn.get());
	}
}
