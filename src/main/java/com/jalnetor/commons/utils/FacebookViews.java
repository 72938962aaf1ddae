package com.jalnetor.commons.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflective calls into optional modules that may be missing from the build.
 */
public class FacebookViews {

	/**
	 * Calls the static method methodName of type. typesAndArgs holds each parameter type followed
	 * by its argument.
	 */
	public static Object invokeStatic(Class<?> type, String methodName, Object[] typesAndArgs) {
		Class<?>[] types = new Class<?>[typesAndArgs.length / 2];
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			types[i] = (Class<?>) typesAndArgs[2 * i];
			args[i] = typesAndArgs[2 * i + 1];
		}
		try {
			Method method = type.getMethod(methodName, types);
			return method.invoke(null, args);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
