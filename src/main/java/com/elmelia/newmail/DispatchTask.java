/*
 * Runnable that the dispatcher's task queue runs, passing its one stored request to
 * NotificationDispatcher.process.
 */
package com.elmelia.newmail;

class DispatchTask implements Runnable {
	final NotificationDispatcher _ref_dispatcher;
	private final NotificationRequest request;

	DispatchTask(NotificationDispatcher ref_dispatcher, NotificationRequest request) {
		_ref_dispatcher = ref_dispatcher;
		this.request = request;
	}

	@Override
	public void run() {
		_ref_dispatcher.process(request);
	}

}
