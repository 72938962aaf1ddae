/*
 * When run, writes the captured counts for one type index into the notifier's dashboard through
 * setText.
 */
package com.jalnetor.amigoconnect.facebook.activity.start.unseen;

class DashboardTextUpdater implements Runnable {
	final UnseenNotifier notifier;
	private final int dataIndex;
	private final UnseenCounts counts;

	DashboardTextUpdater(UnseenNotifier it, int dataIndex, UnseenCounts counts) {
		notifier = it;
		this.dataIndex = dataIndex;
		this.counts = counts;
	}

	@Override
	public void run() {
		notifier.dashboard.setText(dataIndex, counts);
	}
}
