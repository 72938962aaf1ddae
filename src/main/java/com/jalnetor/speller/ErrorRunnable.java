/*
 * Carries a failure from SpellTask back to the checker's showError when run.
 */
package com.jalnetor.speller;

class ErrorRunnable implements Runnable {

	final SpellTask task;
	private final Exception e;

	ErrorRunnable(SpellTask task, Exception e) {
		this.task = task;
		this.e = e;
	}

	@Override
	public void run() {
		task.checker.showError(e);
	}

}
