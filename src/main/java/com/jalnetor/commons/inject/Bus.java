package com.jalnetor.commons.inject;

import com.elmelia.events.SubscriptionOwner;
import com.jalnetor.commons.app.AppService;
import com.jalnetor.commons.events.EventBus;
import com.jalnetor.commons.events.EventDispatcher;
import com.jalnetor.commons.events.ListenerBus;
import com.jalnetor.commons.events.UrlReloader;
import com.jalnetor.commons.listeners.ListenerRegistry;
import com.jalnetor.commons.network.ConnectivityMonitor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's event bus; the lookup hands it out under each of the bus interfaces it implements.
 * A listener is registered under an owner token, which holds it; the bus holds the token only
 * weakly, so the registration lasts while the subscriber keeps its token. get(type) returns an object of type whose every call is passed on to each registered
 * listener that implements type, in registration order, on the caller's thread.
 */
public class Bus implements EventBus, UrlReloader, EventDispatcher, ListenerBus, AppService, ListenerRegistry,
		ConnectivityMonitor {

	/** The owners, held weakly: each owner holds its own registrations. */
	private final Map<SubscriptionOwner, Boolean> owners = new WeakHashMap<SubscriptionOwner, Boolean>();
	private long registrations;

	public synchronized void subscribe(SubscriptionOwner owner, Object listener) {
		owner.listeners.add(new Registration(registrations++, listener));
		owners.put(owner, Boolean.TRUE);
	}

	@Override
	public void register(SubscriptionOwner owner, Object listener) {
		subscribe(owner, listener);
	}

	@Override
	public void addListener(SubscriptionOwner owner, Object listener) {
		subscribe(owner, listener);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new Dispatch(this, type));
	}

	@Override
	public <T> T getDispatcher(Class<T> type) {
		return get(type);
	}

	@Override
	public <T> T getListener(Class<T> type) {
		return get(type);
	}

	@Override
	public <T> T broadcast(Class<T> type) {
		return get(type);
	}

	/** The live listeners implementing type, in registration order. */
	synchronized List<Object> listenersOf(Class<?> type) {
		List<Registration> matching = new ArrayList<Registration>();
		for (SubscriptionOwner owner : owners.keySet()) {
			for (Object entry : owner.listeners) {
				Registration registration = (Registration) entry;
				if (type.isInstance(registration.listener)) {
					matching.add(registration);
				}
			}
		}
		Collections.sort(matching);
		List<Object> result = new ArrayList<Object>(matching.size());
		for (Registration registration : matching) {
			result.add(registration.listener);
		}
		return result;
	}

	static final class Registration implements Comparable<Registration> {
		final long number;
		final Object listener;

		Registration(long number, Object listener) {
			this.number = number;
			this.listener = listener;
		}

		@Override
		public int compareTo(Registration other) {
			return number < other.number ? -1 : (number == other.number ? 0 : 1);
		}
	}

	static final class Dispatch implements InvocationHandler {
		private final Bus bus;
		private final Class<?> type;

		Dispatch(Bus bus, Class<?> type) {
			this.bus = bus;
			this.type = type;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			if (method.getDeclaringClass() == Object.class) {
				if (method.getName().equals("equals")) {
					return proxy == args[0];
				}
				if (method.getName().equals("hashCode")) {
					return System.identityHashCode(proxy);
				}
				return "Dispatch(" + type.getName() + ")";
			}
			method.setAccessible(true);
			Object result = null;
			for (Object listener : bus.listenersOf(type)) {
				try {
					result = method.invoke(listener, args);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
			return result != null ? result : defaultValue(method.getReturnType());
		}

		private static Object defaultValue(Class<?> type) {
			if (!type.isPrimitive() || type == void.class) {
				return null;
			}
			if (type == boolean.class) {
				return false;
			}
			if (type == char.class) {
				return (char) 0;
			}
			if (type == long.class) {
				return 0L;
			}
			if (type == float.class) {
				return 0f;
			}
			if (type == double.class) {
				return 0d;
			}
			if (type == byte.class) {
				return (byte) 0;
			}
			if (type == short.class) {
				return (short) 0;
			}
			return 0;
		}
	}
}
