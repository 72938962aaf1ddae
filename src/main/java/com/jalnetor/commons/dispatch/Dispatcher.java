package com.jalnetor.commons.dispatch;

/**
 * Lookup key; ModuleConfig binds it to DefaultDispatcher.
 */
public interface Dispatcher {
}
