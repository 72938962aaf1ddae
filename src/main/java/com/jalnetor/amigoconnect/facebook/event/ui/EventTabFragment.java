/*
 * Tab that shows the event's comments by handing every duty to a CommentsListController: the
 * loader, the list adapter, the layout, the empty check and the handling of finished tasks. The
 * controller is built in onCreate, so each override needs onCreate to have run first.
 */
package com.jalnetor.amigoconnect.facebook.event.ui;

import android.os.Bundle;

import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.tabs.CommentsListController;

public class EventTabFragment extends BaseEventTab {
	private CommentsListController<Event> presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// EventLoadCallback posts a ReadEvent for each event the controller loads.
		presenter = new CommentsListController<Event>(this, new EventLoadCallback(this));
	}

	@Override
	protected void onFirstLoad() {
		// The parent's adapter field takes the list the controller builds.
		adapter = presenter.initList();
	}

	@Override
	public void onEvent(Task task) {
		presenter.applyData(task);
	}

	@Override
	protected SafeTask createLoadTask() {
		return presenter.createLoader();
	}

	@Override
	public boolean isEmpty() {
		return presenter.hasNoItems();
	}

	@Override
	protected int getLayoutId() {
		return presenter.getLayoutId();
	}
}
