package com.jalnetor.commons.inject;

import com.jalnetor.commons.diagnostic.Track;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Builds and hands out objects as a Module's bindings say. A class is built through its
 * constructor marked @Inject, whose parameters are looked up in turn, or else through its
 * constructor without parameters. The module's Bus answers for itself and for each interface it
 * implements.
 */
public class Container {

	private final Map<Class<?>, Module.Binding> bindings;
	private final Map<Class<?>, Object> singletons = new HashMap<Class<?>, Object>();
	private final Set<Class<?>> underConstruction = new HashSet<Class<?>>();
	private final Bus bus;

	public Container(Module module) {
		module.configure();
		bindings = new HashMap<Class<?>, Module.Binding>(module.bindings);
		bus = module.getBus();
	}

	public synchronized <T> T get(Class<T> type) {
		Module.Binding binding = bindings.get(type);
		if (binding == null) {
			if (bus != null && type.isInstance(bus)) {
				return type.cast(bus);
			}
			return create(type);
		}
		switch (binding.kind) {
		case INSTANCE:
			return type.cast(binding.target);
		case LINKED:
			return type.cast(get((Class<?>) binding.target));
		default:
			Object instance = singletons.get(type);
			if (instance == null) {
				instance = create(type);
				singletons.put(type, instance);
			}
			return type.cast(instance);
		}
	}

	private <T> T create(Class<T> type) {
		if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
			throw new IllegalStateException("No binding for " + type.getName());
		}
		if (!underConstruction.add(type)) {
			throw new IllegalStateException("Circular dependency on " + type.getName());
		}
		try {
			Track.me("Ioc", "Create %s", type.getName());
			Constructor<?> constructor = findConstructor(type);
			Class<?>[] parameterTypes = constructor.getParameterTypes();
			Object[] args = new Object[parameterTypes.length];
			for (int i = 0; i < args.length; i++) {
				args[i] = get(parameterTypes[i]);
			}
			constructor.setAccessible(true);
			return type.cast(constructor.newInstance(args));
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			throw new IllegalStateException("Can't create " + type.getName(), cause);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Can't create " + type.getName(), e);
		} finally {
			underConstruction.remove(type);
		}
	}

	private static Constructor<?> findConstructor(Class<?> type) throws NoSuchMethodException {
		for (Constructor<?> constructor : type.getDeclaredConstructors()) {
			if (isInject(constructor.getAnnotations())) {
				return constructor;
			}
		}
		return type.getDeclaredConstructor();
	}

	private static boolean isInject(Annotation[] annotations) {
		for (Annotation annotation : annotations) {
			Class<?> annotationType = annotation.annotationType();
			if (annotationType == com.google.inject.Inject.class || annotationType == javax.inject.Inject.class) {
				return true;
			}
		}
		return false;
	}
}
