package com.jalnetor.commons.inject;

/**
 * The app's object lookup. AmigoConnect.createModule sets the bus and the container that
 * ModuleConfig configures; get answers every lookup of the tree from them.
 */
public final class Injector {

	private static volatile Bus bus;
	private static volatile Container container;

	private Injector() {
	}

	public static void setBus(Bus appBus) {
		bus = appBus;
	}

	public static void setContainer(Container appContainer) {
		container = appContainer;
	}

	public static <T> T get(Class<T> type) {
		Container c = container;
		if (c == null) {
			Bus b = bus;
			if (b != null && type.isInstance(b)) {
				return type.cast(b);
			}
			throw new IllegalStateException("Injector has no container yet: " + type.getName());
		}
		return c.get(type);
	}
}
