package com.jalnetor.errors;

/**
 * Error reporting for the whole process; AmigoConnect calls init once at start.
 */
public class Errors {

	/**
	 * Makes every uncaught exception go through ErrorReporter before the handler that was in place
	 * (normally the one that ends the process).
	 */
	public static void init() {
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		if (!(previous instanceof ReportingHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new ReportingHandler(previous));
		}
	}
}
