/*
 * Keeps a set of event listeners and passes events to them. Add, remove and dispatch all go
 * through one synchronized method. Because of that, they run one at a time, and a dispatch runs
 * every listener on the caller's thread while holding the lock.
 */
package com.jalnetor.amigoconnect.facebook.sync;

import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.sync.listener.EventListener;
import com.jalnetor.commons.utils.Lists;

import java.util.Set;

public class EventDispatcher {
	/**
	 * Being a Set, it ignores a listener that is added twice.
	 */
	private final Set<EventListener> listeners = Lists.newSet();

	public void addListener(EventListener aListener) {
		notifyListeners(1, aListener);
	}

	public void removeListener(EventListener aListener) {
		notifyListeners(0, aListener);
	}

	public void dispatchEvent(EventBase aEvent) {
		notifyListeners(2, aEvent);
	}

	/**
	 * The command codes are 0 to remove a listener, 1 to add one and 2 to dispatch. Any other code
	 * throws.
	 */
	private synchronized void notifyListeners(int aCmd, Object aData) {
		if (aCmd < 2) {
			EventListener l = (EventListener) aData;
			if (aCmd == 0)
				listeners.remove(l);
			else
				listeners.add(l);
			return;
		}
		if (aCmd == 2) {
			EventBase e = (EventBase) aData;
			// The loop iterates over an array snapshot. A listener that adds or removes listeners
			// from inside onEvent re-enters this lock on the same thread and changes the set, not
			// the array being walked.
			for (EventListener listener : listeners.toArray(new EventListener[0]))
				listener.onEvent(e);
			return;
		}

		throw new RuntimeException();
	}
}
