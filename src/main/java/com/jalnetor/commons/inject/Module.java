package com.jalnetor.commons.inject;

import java.util.HashMap;
import java.util.Map;

/**
 * The bindings of a Container. Subclasses declare them in configure(), which the Container calls
 * once: a ready instance, an implementation class for a type, or a type built only once.
 */
public abstract class Module {

	/** Kinds of binding; an unbound class is built anew on each lookup. */
	enum Kind {
		INSTANCE, LINKED, SINGLETON
	}

	static final class Binding {
		final Kind kind;
		final Object target;

		Binding(Kind kind, Object target) {
			this.kind = kind;
			this.target = target;
		}
	}

	private final Bus bus;
	final Map<Class<?>, Binding> bindings = new HashMap<Class<?>, Binding>();

	protected Module(Bus bus) {
		this.bus = bus;
	}

	protected abstract void configure();

	Bus getBus() {
		return bus;
	}

	/** Lookups of type return instance. */
	protected <T> void bindInstance(Class<T> type, T instance) {
		bindings.put(type, new Binding(Kind.INSTANCE, instance));
	}

	/** Lookups of type return what a lookup of implementation returns. */
	protected <T> void bind(Class<T> type, Class<? extends T> implementation) {
		bindings.put(type, new Binding(Kind.LINKED, implementation));
	}

	/** type is built on its first lookup, and that one instance is returned from then on. */
	protected <T> void bindSingleton(Class<T> type) {
		bindings.put(type, new Binding(Kind.SINGLETON, type));
	}
}
