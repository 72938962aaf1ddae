/*
 * An event carrying a single exception, which toString appends after the type name.
 */
package com.jalnetor.amigoconnect.facebook.sync.event;

public class ExceptionEvent extends EventBase {
	public final Exception exception;

	public ExceptionEvent(Exception aEx) {
		exception = aEx;
	}

	@Override
	public String toString() {
		return String.format("%s: %s", super.toString(), exception);
	}
}
