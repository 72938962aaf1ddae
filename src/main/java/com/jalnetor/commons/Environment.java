package com.jalnetor.commons;

/**
 * Lookup key for the platform environment; ModuleConfig binds it to AndroidEnvironment.
 */
public interface Environment {
}
