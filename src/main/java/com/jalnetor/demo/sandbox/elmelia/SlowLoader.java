/*
 * Loader that takes LoadTasks from a blocking queue on its own loop thread and runs each on a
 * fixed pool sized from AppPreferences. Before submitting a task whose owner has a name, it
 * batch-loads pictures for it and for named tasks still queued through a PhotoLoader.
 * LoadCompletionCallback gathers finished tasks in pending, which are delivered in batches to the
 * weakly held ResultListener. The loop ends on a StopTask or once that listener is collected.
 */
package com.jalnetor.demo.sandbox.elmelia;

import com.jalnetor.amigoconnect.facebook.photos.upload.PhotoLoader;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.preferences.AppPreferences;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.functions.Callback;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.demo.sandbox.elmelia.tasks.BitmapRequest;
import com.jalnetor.demo.sandbox.elmelia.tasks.LoadTask;
import com.jalnetor.demo.sandbox.elmelia.tasks.StopTask;
import com.jalnetor.demo.sandbox.elmelia.workers.LoadRunnable;
import com.jalnetor.yura.commons.text.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SlowLoader {

	final private BlockingQueue<LoadTask> queue = ViewHelper.createQueue();
	private ExecutorService executor;
	/**
	 * Finished tasks awaiting delivery, guarded by this object's lock; notifyListener swaps in a
	 * new list, so a delivered one never grows again.
	 */
	List<LoadTask> pending = Lists.newList();
	private PhotoLoader stats = new PhotoLoader();
	WeakReference<ResultListener> listenerRef;
	private Callback<BitmapRequest> callback = new LoadCompletionCallback(this);
	static int loadCount = 0;
	private static final int MAX_PENDING = 2;
	private Thread loopThread;

	public SlowLoader(ResultListener listener, BitmapFetcher bitmapFetcher) {
		listenerRef = new WeakReference<ResultListener>(listener);
		executor = Executors.newFixedThreadPool(
			Injector.get(AppPreferences.class).getThreadsPoolOnLoadUserPhotos());
	}

	public void start2() {
		new Thread(new RunLoopRunnable(this)).start();
	}

	/**
	 * Starts the loop on its own thread, unless it is already running.
	 */
	public synchronized void start() {
		if (loopThread == null || !loopThread.isAlive()) {
			// stop() shuts the pool down, so a restart after stop needs a new executor.
			if (executor.isShutdown()) {
				executor = Executors.newFixedThreadPool(
					Injector.get(AppPreferences.class).getThreadsPoolOnLoadUserPhotos());
			}
			loopThread = new Thread(new LoaderRunnable(this));
			loopThread.start();
		}
	}

	public void resume() {
		start();
	}

	/**
	 * Ends the loop once the tasks queued before are taken; loads still running are interrupted.
	 */
	public void stop() {
		enqueue(new StopTask());
	}

	final void runLoop() {
		try {
			Track.me("Dev", "Start XSlowLoader: %s", this);
			while (true) {
				// Blocks until a task arrives; an interrupt here is rethrown as RuntimeException
				// below, ending the loop thread.
				LoadTask task = queue.take();
				if (task instanceof StopTask) {
					// shutdownNow interrupts running loads, unlike the shutdown used when the
					// listener is gone, which lets them finish.
					executor.shutdownNow();
					break;
				}
				ResultListener listener = listenerRef.get();
				if (listener == null) {
					executor.shutdown();
					break;
				}
				if (!task.isCancelled()) {
					prefetchNearby(task);
					submit(task, listener);
				}
			}
		} catch (Exception x) {
			throw new RuntimeException(x);
		}
		Track.me("Dev", "Stop XSlowLoader: %s", this);
	}

	// Loads the pictures of up to 20 queued named items together with this one.
	private void prefetchNearby(LoadTask task) {
		ImageSource item = ((PhotoUpdate) task.item).owner;
		if (StringUtils.hasText(item.name)) {
			stats.clear();
			// The scan follows the pause, so tasks enqueued meanwhile join the batch.
			if (queue.isEmpty()) {
				Lists.pause(30);
			}
			int count = 1;
			// enqueue takes the same lock, so no task is added while the queue is iterated.
			synchronized (this) {
				for (LoadTask o : queue) {
					ImageSource other = ((PhotoUpdate) o.item).owner;
					if (StringUtils.hasText(other.name)) {
						stats.addPhoto(other);
						count++;
					}
					if (count > 20) {
						break;
					}
				}
			}
			// A batch load needs at least one other named task; failures are logged and the task
			// is still submitted.
			if (count > 1) {
				try {
					stats.addPhoto(item);
					stats.loadPictures();
				} catch (Exception ex) {
					Track.it(ex);
				}
			}
		}
	}

	void notifyListener(ResultListener listener) {
		if (listener != null) {
			deliver(listener, pending);
			pending = Lists.newList();
		}
	}

	final boolean hasPendingWork() {
		// E.g. with tasks still queued, two pending gives false and three gives true; an empty
		// queue gives true at any count.
		return isQueueEmpty() || pending.size() > MAX_PENDING;
	}

	private boolean isQueueEmpty() {
		return queue.peek() == null;
	}

	private void submit(LoadTask task, ResultListener listener) {
		BitmapRequest request = new BitmapRequest(task, callback);
		executor.execute(new LoadRunnable(request));
	}

	private void deliver(ResultListener listener, List<LoadTask> pending) {
		listener.onTasksLoaded(pending);
	}

	protected synchronized void enqueue(LoadTask task) {
		try {
			queue.put(task);
		} catch (InterruptedException ex) {
			throw new RuntimeException(ex);
		}
	}

	void log(String format, Object... args) {
	}
}
