package com.jalnetor.commons.listeners;

/**
 * The app bus (commons.inject.Bus) as SystemTimeMonitor looks up its handlers.
 */
public interface ListenerRegistry {

	/** An object of type that passes each call on to the registered listeners of type. */
	<T> T get(Class<T> type);
}
