/*
 * Screen for creating an event. saveEvent checks the form, builds EventData, shows a cancellable
 * progress dialog and runs a CreateEventTask that is stored in pendingDialogs under that dialog.
 * When a task finishes, onPhotoLoaded passes it to onEventCreated. If the dialog is still pending,
 * onEventCreated dismisses it and starts an EventSyncTask for present events, and onEventLoaded
 * closes the screen once the new event's id appears in the list. The list comes from the launching
 * screen through DataExchanger, or from the database if none was handed over.
 */
package com.jalnetor.amigoconnect.facebook.event.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;
import com.jalnetor.amigoconnect.facebook.event.task.CreateEventTask;
import com.jalnetor.amigoconnect.facebook.event.task.EventData;
import com.jalnetor.amigoconnect.facebook.event.task.EventSyncTask;
import com.jalnetor.amigoconnect.facebook.event.ui2.EventEditView;
import com.jalnetor.amigoconnect.facebook.event.updates.TypedEventList;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.DataExchanger;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.ui.ProgressHelper;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.util.InputHelper;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class EventAddActivity extends ActivityWithProgress {
	public static void start(final Activity activity, List<Event> events) {
		Intent intent = new Intent(activity, EventAddActivity.class);

		// The list travels through DataExchanger rather than as intent extras. loadArguments takes
		// it back out.
		DataExchanger.getInstance().putData(intent, events);

		activity.startActivity(intent);
	}

	private List<Event>																	events;
	private EventEditView																form;
	/**
	 * Keys are the dialogs still waiting for a result. The map is read and changed under its own
	 * lock, both here and in DialogCancelListener, and an entry is removed once, either on cancel
	 * or when the task completes.
	 */
	Map<ProgressDialog, CreateEventTask>												pendingDialogs	= Lists.newHashMap();
	/**
	 * Id of the event just created. A null value means the running sync was not started by a save,
	 * so its completion is ignored.
	 */
	private String																		pendingEventId;

	@Override
	protected void onPhotoLoaded(Task task) {
		if (task instanceof CreateEventTask)
			onEventCreated((CreateEventTask) task);
		else if (task instanceof EventSyncTask)
			onEventLoaded((EventSyncTask) task);
		else
			super.onPhotoLoaded(task);
	}

	@Override
	public void setGroup(EventBase event) {
		super.setGroup(event);

		if (event instanceof TypedEventList)
			events = ((TypedEventList) event).mergeFrom(events);
	}

	@Override
	public boolean isGroupAllowed(EventBase event) {
		return event instanceof TypedEventList || super.isGroupAllowed(event);
	}

	private void onEventLoaded(EventSyncTask task) {
		if (pendingEventId == null)
			// OK. this is "Sync all events"
			return;

		// If the created id is missing after the sync, a message is shown and the pending id is
		// cleared so that later syncs are ignored. Otherwise the screen closes.
		Event event = FacebookListUtils.findByObjectId(events, pendingEventId);

		if (event == null) {
			// OK. we found an error
			DialogHelper.showMessage(this, "Something wrong");
			pendingEventId = null;
		} else
			// Yea, user created an event
			finish();
	}

	private void onEventCreated(CreateEventTask task) {
		// Remove dialog from list
		if (removePendingDialog(task))
			// The dialog was cancelled, ignore the result
			return;

		// Start event sync task
		pendingEventId = task.getEventId();
		EventSyncTask syncTask = new EventSyncTask(events, EventTime.Present, this);
		runTask(syncTask);
	}

	private boolean removePendingDialog(CreateEventTask task) {
		synchronized (pendingDialogs) {
			ProgressDialog dialog = task.getProgressDialog();

			// A null result from remove means the entry is already gone, for example after a
			// cancel, so the result counts as stale. Otherwise this method dismisses the dialog.
			boolean isFake = pendingDialogs.remove(dialog) == null;

			if (!isFake)
				dialog.dismiss();

			return isFake;
		}
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.add_event);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.event_add;
	}

	@Override
	protected void loadArguments(Bundle icicle) {
		form = new EventEditView(this);
		form.createButton.setOnClickListener(new SaveClickListener(this));

		// takeData consumes the list handed over by start. If the screen was launched without one,
		// all stored events are loaded.
		events = (List<Event>) DataExchanger.getInstance().takeData(this);

		if (events == null)
			events = Database2.eventRepository.findAll();
	}

	final void saveEvent() {
		String name = InputHelper.getText(form.nameInput);
		if (name == null) {
			Toaster.showToast("Please provide an event name");
			return;
		}

		Date now = DateUtils2.now();

		Date eventEndTime = form.getEndTime();

		// Only the end time is checked against the current time. A start time in the past is
		// accepted.
		if (eventEndTime.before(now)) {
			DialogHelper.showMessage(this, "An event cannot have an end time in the past");
			return;
		}

		EventData event = new EventData();
		event.name = name;
		event.description = InputHelper.getText(form.descriptionInput);
		event.startTime = form.getStartTime();
		event.endTime = form.getEndTime();

		ProgressDialog progress = ProgressHelper.showProgress(this, null, "Add event...", true, cancelListener);
		CreateEventTask task = new CreateEventTask(event, this);

		// The dialog is attached and registered before runTask, so the map entry exists whenever
		// removePendingDialog looks it up on completion.
		event.progressDialog = progress;
		pendingDialogs.put(progress, task);

		runTask(task);
	}

	/**
	 * This is set during construction, before any save can use it.
	 */
	private DialogInterface.OnCancelListener	cancelListener	= new DialogCancelListener(this);
}
