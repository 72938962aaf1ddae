package com.jalnetor.commons.clock;

/**
 * Lookup key for the time source; ModuleConfig binds it to DefaultClock.
 */
public interface Clock {
}
