package com.jalnetor.commons;

/**
 * The Android Environment, as ModuleConfig binds it.
 */
public class AndroidEnvironment implements Environment {
}
