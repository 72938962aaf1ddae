package com.jalnetor.amigoconnect.facebook.callbacks;

public interface Predicate<T> {

	boolean test(T value);
}
