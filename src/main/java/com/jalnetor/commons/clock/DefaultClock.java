package com.jalnetor.commons.clock;

/**
 * The system clock, as ModuleConfig binds it to Clock.
 */
public class DefaultClock implements Clock {
}
