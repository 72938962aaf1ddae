package com.jalnetor.commons.dispatch;

/**
 * The Dispatcher that ModuleConfig binds.
 */
public class DefaultDispatcher implements Dispatcher {
}
