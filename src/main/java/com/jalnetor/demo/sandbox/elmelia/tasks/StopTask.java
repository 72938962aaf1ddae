package com.jalnetor.demo.sandbox.elmelia.tasks;

/**
 * Queued last to end the loader's loop.
 */
public class StopTask extends LoadTask {
}
