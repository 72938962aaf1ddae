/*
 * Debug dialog that writes batches of generated test events to the database and removes them
 * again. executeWithArgs builds the dialog and binds a spinner, two sliders and two tagged
 * buttons. TagClickListener routes the button tags to onAction, which dispatches on the selected
 * spinner position. generateEvents fills the shared friends, members, statuses and uValues lists
 * that createEvent reads, so createEvent only works during a generate run. Generated events are
 * recognised later only by their name prefix, which removeTestEvents matches.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;
import android.widget.ArrayAdapter;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.sync.AccountSession;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.debug.DebugAction;
import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.GuestItem;
import com.jalnetor.amigoconnect.facebook.event.model.GuestStatus;
import com.jalnetor.amigoconnect.facebook.helpers.AccountUtils;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.widgets.Adapters;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.ui.dialog.DialogHolder;
import com.elmelia.db.Transaction;

import java.util.Calendar;
import java.util.List;

public class EventGeneratorDialog extends DebugAction {
	ActivityWithProgress activity;
	DialogHolder dialog;
	private DebugValuesHolder buttons;
	private List<FacebookUser> friends;
	private List<FacebookUser> members;
	private List<GuestStatus> statuses;
	private List<Integer> uValues;
	/**
	 * Name prefix of every generated event; removeTestEvents deletes any stored event whose name
	 * starts with it, so changing it leaves events created earlier behind.
	 */
	private final String testEventPrefix = "Generate test event - ";

	@Override
	public int executeWithArgs(ActivityWithProgress activity, Object... extras) {
		this.activity = activity;
		dialog = DialogHelper.createDialog(activity, R.layout.debug_generator,
				android.R.style.Theme_Holo_Light_Dialog);
		bindButtons(dialog.view);
		return 0;
	}

	private void bindButtons(View layout) {
		buttons = new DebugValuesHolder(layout);

		buttons.spinner.setOnItemSelectedListener(new SpinnerSelectListener(this));

		TagClickListener listener = new TagClickListener(this);
		// These tag strings are what onAction compares against, so the two must stay in step.
		buttons.generateButton.setTag("generate");
		buttons.removeButton.setTag("remove");
		buttons.generateButton.setOnClickListener(listener);
		buttons.removeButton.setOnClickListener(listener);

		ArrayAdapter<String> titles = Adapters.create(activity, getTitles());
		buttons.spinner.setAdapter(titles);
	}

	void onAction(String tag) {
		if (tag.equals("generate")) {
			generateSelected();
		} else if (tag.equals("remove")) {
			removeSelected();
		} else {
			throw new RuntimeException();
		}
	}

	private void removeSelected() {
		// Only position 0, the single Events title, is supported; any other selection throws.
		switch (buttons.spinner.getSelectedItemPosition()) {
		case 0:
			removeTestEvents();
			break;
		default:
			throw new RuntimeException();
		}

	}

	public void removeTestEvents() {
		// Each of the three phases is timed separately with startTimer and getElapsedTime, and all
		// three times plus the count are shown in one message.
		startTimer();
		List<Event> events = Database2.events.findAll();
		String eventTime = getElapsedTime();

		startTimer();
		List<String> list = Lists.newList();
		for (Event e : events) {
			if (e.name.startsWith(testEventPrefix)) {
				// Ids are collected as strings because deleteByIds is given a list of strings.
				list.add(Integer.toString(e.id));
			}
		}
		String rowTime = getElapsedTime();

		startTimer();
		Database2.events.deleteByIds(list);
		String time = getElapsedTime();
		DialogHelper.showMessage(activity,
				"Read all events from DB: %s\nFind all test events: %s\nTotal test events: %d\nRemove test events: %s",
				eventTime, rowTime, list.size(), time);
	}

	private void generateSelected() {
		switch (buttons.spinner.getSelectedItemPosition()) {
		case 0:
			generateWithCounts();
			break;
		default:
			throw new RuntimeException();
		}
	}

	private void generateWithCounts() {
		int current = buttons.value1Slider.getValue();
		int past = buttons.value2Slider.getValue();

		generateEvents(current, past);
	}

	public void generateEvents(int current, int past) {
		startTimer();
		// Members are the current user followed by the active accounts, so index 0 is the user;
		// with two friends the owners cycle user, friend 1, friend 2, user.
		friends = AccountUtils.getActiveAccounts();
		members = Lists.newList();
		members.add(AccountSession.current.user);
		members.addAll(friends);

		statuses = Lists.newList();
		statuses.add(GuestStatus.Attending);
		statuses.add(GuestStatus.Unsure);
		statuses.add(GuestStatus.Declined);
		statuses.add(GuestStatus.NotReply);

		uValues = Lists.newList();
		uValues.add(0);
		uValues.add(2);
		uValues.add(1);

		// All saves share one transaction; end runs in finally so the transaction is closed even
		// when a save throws, and markSuccessful is reached only when every save finished.
		Transaction t = Database2.transaction();
		t.begin();
		try {
			Calendar c = Calendar.getInstance();
			// Current events start five hours from now; createEvent moves this shared calendar
			// forward, so later events get later times.
			c.add(Calendar.HOUR, 5);

			int member = 0;
			for (int i = 0; i < current; i++) {
				Event e = createEvent(i, c, false, member);
				member++;
				// member wraps to 0 after the last member, so it stays in 0..members.size()-1 and
				// serves both as the owner index and as the guest count.
				if (member == members.size()) {
					member = 0;
				}
				Database2.events.save(e);
				Database2.events.getMembers().saveAll(e.guests);
			}

			c = Calendar.getInstance();
			// Past events start five hours before now and, through createEvent, step backward in
			// time.
			c.add(Calendar.HOUR, -5);
			member = 0;
			for (int i = 0; i < past; i++) {
				Event e = createEvent(i, c, true, member);
				member++;
				if (member == members.size()) {
					member = 0;
				}
				Database2.events.save(e);
			}

			t.markSuccessful();
		} finally {
			t.end();
		}

		String time = getElapsedTime();
		DialogHelper.showMessage(activity, new OpenEventsClickListener(this), "Generated events: %d. Time: %s",
				current + past, time);
	}

	private Event createEvent(int index, Calendar c, boolean isPast, int member) {
		Event e = new Event();

		// index is zero-based, so the names run from the prefix plus 1 upward.
		e.name = String.format("%s%d", testEventPrefix, index + 1);
		e.eventId = String.format("Description for test event - %d", index + 1);
		e.title = String.format("Location for test event - %d", index + 1);
		e.owner = members.get(member);
		e.endTime = c.getTime();
		// Even indexes also get lastUpdate one hour after endTime. Current run: index 0 has
		// endTime now+5h and lastUpdate now+6h, leaving c at now+7h; index 1 has endTime now+7h.
		// Past run: index 0 has endTime now-5h and lastUpdate now-4h, leaving c at now-7h; index 1
		// has endTime now-7h.
		if (index % 2 == 0) {
			c.add(Calendar.HOUR, 1);
			e.lastUpdate = c.getTime();
		}

		if (isPast) {
			c.add(Calendar.HOUR, -3);
		} else {
			c.add(Calendar.HOUR, 1);
		}

		// Status cycles by index: 0 Attending, 1 Unsure, 2 Declined, 3 NotReply, 4 Attending
		// again.
		e.status = statuses.get(index % 4);

		// the first "member" friends become guests of this event
		List<GuestItem> guests = Lists.newList();
		// Guest i takes status i % 4. member never exceeds friends.size(), because members has one
		// more entry than friends and member stays below members.size().
		for (int i = 0; i < member; i++) {
			GuestStatus status = statuses.get(i % 4);
			GuestItem g = new GuestItem(status);
			g.message = friends.get(i);
			guests.add(g);
		}
		e.guests = guests;
		e.location = EventListUtils.getGuestCountsText(e);
		// privacy cycles through the uValues 0, 2, 1 by index % 3.
		e.privacy = uValues.get(index % 3);

		return e;
	}

	private List<String> getTitles() {
		List<String> tags = Lists.newList();

		tags.add("Events");

		return tags;
	}

	void setHelpText(int position) {
		switch (position) {
		case 0: {
			buttons.value1Slider.setTitle("Generated new events:");
			buttons.value2Slider.setTitle("Generated past events:");
			String text = "Open this dialog on start screen. Generate and write to DB events. After auto open events screen.\nEvents members count: [0] [1] [2] ... [Friends + 1] [0] [1] [2] ...\nEvents members: [] [1st friend] [1st 2nd friend] ... [all friends] [] ...\nEvents My status: [Attending] [Unsure] [Declined] [NotReply] [Attending] ...\nEvents privacy: [open] [secret] [close] [open] ...\nEvents owner: [me] [1st friend] [2nd friend] ... [me] ...\nCurrent events: first start now + 5h. Each odd event (1st...) have end time = start + 1h. Each even event have only start time.\nPast events: first start now - 5h. Each next event have start time -1h. End event time as current events.";
			buttons.hintText.setText(text);
			break;
		}
		default:
			// Only position 0 has help text; any other position throws.
			throw new RuntimeException();
		}
	}
}
