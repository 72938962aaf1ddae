package com.elmelia;

/**
 * Switch for logging; diagnostics turn it off while they time a run.
 */
public class LogConfig {
	public static boolean enabled = true;
}
