package com.jalnetor.amigoconnect.facebook.event.activities;

import static com.jalnetor.amigoconnect.Screens.await;
import static com.jalnetor.amigoconnect.Screens.find;
import static com.jalnetor.amigoconnect.Screens.next;
import static com.jalnetor.amigoconnect.Screens.row;
import static com.jalnetor.amigoconnect.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityWithTabs;

/**
 * Alice opens her events from the home screen, answers one and filters its guests, then creates
 * an event and invites a friend to it; each change is read back from the service.
 */
@RunWith(AppTestRunner.class)
public class EventsJobTest {

	@Test
	public void eventsListDetailsRsvpCreateAndInvite() throws Exception {
		LogIn.alice().findViewById(R.id.home_btn_events).performClick();
		EventsActivity events = next(EventsActivity.class);
		final ListView present = find(tab(events, 0), ListView.class);
		await(() -> row(present, "Board game night") != null);
		final ListView past = find(tab(events, 1), ListView.class);
		await(() -> row(past, "Museum visit") != null);

		click(past, "Museum visit");
		final EventViewActivity museum = next(EventViewActivity.class);
		View details = tab(museum, 0);
		assertEquals("Museum visit", ((TextView) details.findViewById(R.id.title)).getText().toString());
		assertEquals("City Museum", ((TextView) details.findViewById(R.id.event_location)).getText().toString());
		Spinner rsvp = (Spinner) details.findViewById(R.id.event_my_status);
		assertEquals(0, rsvp.getSelectedItemPosition());
		// Showing the answer sends it again; the spinner is used once that has come back.
		await(() -> !museum.isInProgress());
		rsvp.setSelection(1);
		await(() -> "unsure".equals(fql("SELECT rsvp_status FROM event_member WHERE eid = 5002 AND uid = me()")));

		View guests = tab(museum, 1);
		((Spinner) guests.findViewById(R.id.filter_by_status)).setSelection(3);
		final ListView guestList = find(guests, ListView.class);
		await(() -> row(guestList, "Dave Dunn") != null && row(guestList, "Bob Brown") == null);

		View wall = tab(museum, 2);
		final ListView posts = find(wall, ListView.class);
		await(() -> row(posts, "Tickets are at the door") != null);
		((TextView) wall.findViewById(R.id.message)).setText("Loved the exhibition");
		wall.findViewById(R.id.send_message).performClick();
		await(() -> "Loved the exhibition".equals(fql("SELECT message FROM stream WHERE source_id = 5002 AND actor_id = me()")));

		shadowOf(events).clickMenuItem(R.drawable.plus);
		final EventAddActivity add = next(EventAddActivity.class);
		((TextView) add.findViewById(R.id.event_add_name)).setText("Kayak trip");
		add.findViewById(R.id.event_add_create).performClick();
		await(() -> add.isFinishing());
		await(() -> row(present, "Kayak trip") != null);
		final String kayak = fql("SELECT eid FROM event WHERE name = 'Kayak trip' AND creator = me()");
		assertEquals("attending", fql("SELECT rsvp_status FROM event_member WHERE eid = " + kayak + " AND uid = me()"));

		click(present, "Kayak trip");
		View invite = tab(next(EventViewActivity.class), 1);
		Spinner filter = (Spinner) invite.findViewById(R.id.filter_by_status);
		filter.setSelection(5);
		final ListView friends = find(invite, ListView.class);
		await(() -> row(friends, "Carol Clark") != null);
		row(friends, "Carol Clark").findViewById(R.id.add).performClick();
		await(() -> "not_replied".equals(fql("SELECT rsvp_status FROM event_member WHERE eid = " + kayak + " AND uid = 1003")));
		// The invitation read back: Carol is among the invited guests.
		filter.setSelection(0);
		await(() -> row(friends, "Carol Clark") != null);
	}

	/** The first column of the first row of the service's answer, asked through the app's client. */
	private static String fql(String query) throws Exception {
		JSONArray rows = GraphRequest.getInstance().queryArray(query);
		JSONObject row = rows.optJSONObject(0);
		return row == null ? null : row.get(row.keys().next()).toString();
	}

	/** The tab's view once it has loaded. */
	private static View tab(final ActivityWithTabs screen, final int index) throws Exception {
		screen.getTabsController().selectTab(index);
		await(() -> screen.getTab(index) != null && screen.getTab(index).isLoaded());
		return screen.getTab(index).getView();
	}

	private static void click(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (shows(list.getAdapter().getView(i, null, list), text)) {
				shadowOf(list).performItemClick(i);
				return;
			}
		throw new AssertionError(text);
	}
}
