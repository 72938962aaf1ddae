package com.jalnetor.amigoconnect.facebook.event.actions;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.facebook.event.model.GuestItem;
import com.jalnetor.amigoconnect.facebook.event.model.GuestStatus;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The status filter of an event's guest list: the guests answered, plus the friends not invited
 * yet, shown under each spinner status.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class InviteStatusFilterTest {

	private final GuestItem attending = new GuestItem(GuestStatus.Attending);
	private final GuestItem unsure = new GuestItem(GuestStatus.Unsure);
	private final GuestItem declined = new GuestItem(GuestStatus.Declined);
	private final GuestItem notReplied = new GuestItem(GuestStatus.NotReply);
	private final GuestItem friend = new GuestItem();
	private final List<GuestItem> invitees = Arrays.asList(attending, friend, unsure, declined, notReplied);

	@Test
	public void invitedShowsEveryAnswerAndFriendsToInviteTheRest() {
		assertEquals(Arrays.asList(attending, unsure, declined, notReplied),
				EventListUtils.filterGuests(invitees, GuestStatus.Invited));
		assertEquals(Arrays.asList(friend), EventListUtils.filterGuests(invitees, GuestStatus.FriendsToInvite));
	}

	@Test
	public void anAnswerShowsOnlyTheGuestsWhoGaveIt() {
		assertEquals(Arrays.asList(declined), EventListUtils.filterGuests(invitees, GuestStatus.Declined));
	}
}
