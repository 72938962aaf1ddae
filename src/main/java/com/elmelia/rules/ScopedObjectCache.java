/*
 * Holds at most one object per class within each named scope, under the instance lock. A lookup in
 * an unseen scope creates that scope's empty bucket and returns null.
 */
package com.elmelia.rules;

import java.util.HashMap;

public class ScopedObjectCache {
    private HashMap<String, HashMap<Class<?>, Object>> map = new HashMap<String, HashMap<Class<?>, Object>>();

    /**
     * value is not checked against c; a mismatch surfaces as ClassCastException where the caller
     * uses what get returns.
     */
    public synchronized void put(Class<?> c, Object value, String scopeKey) {
        HashMap<Class<?>, Object> bucket = getBucket(scopeKey);
        bucket.put(c, value);
    }

    public synchronized <T> T get(Class<T> c, String scopeKey) {
        HashMap<Class<?>, Object> bucket = getBucket(scopeKey);
        return (T) bucket.get(c);
    }

    private HashMap<Class<?>, Object> getBucket(String scopeKey) {
        if (!map.containsKey(scopeKey)) {
            map.put(scopeKey, new HashMap<Class<?>, Object>());
        }

        return map.get(scopeKey);
    }
}
