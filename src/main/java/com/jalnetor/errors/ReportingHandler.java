package com.jalnetor.errors;

class ReportingHandler implements Thread.UncaughtExceptionHandler {

	private final Thread.UncaughtExceptionHandler next;

	ReportingHandler(Thread.UncaughtExceptionHandler next) {
		this.next = next;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable error) {
		try {
			ErrorReporter.report(thread, error, null);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		if (next != null) {
			next.uncaughtException(thread, error);
		}
	}
}
