package com.jalnetor.amigoconnect.facebook.tasks.types.base;

import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.yura.commons.util.TypeUtils;

import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Unit of work run by the queue's worker thread. The outcome is kept on the task itself and passed
 * to the callback.
 */
public abstract class Task {
	private static final AtomicLong created = new AtomicLong();
	/**
	 * Set once at construction: the start point for the elapsed time that gets logged.
	 */
	public final long createdAt = new Date().getTime();
	/**
	 * Counts the tasks in the order they were built, so that it breaks priority ties even between
	 * tasks built in the same millisecond.
	 */
	public final long order = created.incrementAndGet();
	/**
	 * Алгоритм: сортируем по приоритету. Те кто с одинаковым приоритетом, сортируем по времени создания.
	 */
	public int priority = TaskPriority.NORMAL;
	public EventReceiver callback;
	public Exception exception;
	public String errorMessage;
	public String source;
	protected Object result;

	/**
	 * A task counts as successful until an exception is stored on it.
	 */
	public boolean isSuccess() {
		return exception == null;
	}

	public Task() {
	}

	public Task(EventReceiver callback) {
		this.callback = callback;
	}

	public Task(Object result, EventReceiver callback) {
		this(callback);
		setResult(result);
	}

	@Override
	public String toString() {
		return String.format("%s Success: %b. Priority: %d. Source: %s", TypeUtils.getTypeName(this), isSuccess(), priority, getSource());
	}

	/**
	 * If no source was set, the callback's type name is used.
	 */
	public String getSource() {
		return source != null ? source : TypeUtils.getTypeName(callback);
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}
}
