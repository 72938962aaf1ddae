/*
 * Runnable that DebugAction.runInActivity queues; when run, it passes the stored format string and
 * arguments to the owner's log, which shows a formatted toast.
 */
package com.jalnetor.amigoconnect.debug;

class DeferredCall implements Runnable {

	private final String methodName;
	private final Object args[];
	final DebugAction owner;

	DeferredCall(DebugAction owner, String methodName, Object args[]) {
		this.owner = owner;
		this.methodName = methodName;
		this.args = args;
	}

	@Override
	public void run() {
		owner.log(methodName, args);
	}

}
