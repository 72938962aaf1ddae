package com.jalnetor.amigoconnect.facebook.activity.start;

import static com.jalnetor.amigoconnect.Screens.await;
import static com.jalnetor.amigoconnect.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.localservice.LocalService;

/** The home screen's Friends tile counts the new friends that a sync found, until Friends is opened. */
@RunWith(AppTestRunner.class)
public class NewFriendsTest {

	@Test
	public void theFriendsTileCountsNewFriendsUntilFriendsIsOpened() throws Exception {
		StartActivity home = LogIn.alice();
		final TextView tile = (TextView) home.findViewById(R.id.home_btn_friends);
		// The first sync after logging in has compared the friends.
		await(() -> AccountManager.AppSettings.getNewFriendsCount() == 0);
		LogIn.idle();
		assertEquals("Friends", tile.getText().toString());

		LocalService service = LocalService.start();
		service.execute("INSERT INTO user(uid, name) VALUES (?, ?)", 1006L, "Fay Ford");
		service.execute("INSERT INTO friend VALUES (?, ?), (?, ?), (?, ?), (?, ?)", 1001L, 1005L, 1005L, 1001L, 1001L, 1006L, 1006L, 1001L);
		shadowOf(home).clickMenuItem(R.id.menu_refresh);
		await(() -> "Friends (2)".equals(tile.getText().toString()));

		tile.performClick();
		next(FriendsActivity.class);
		await(() -> "Friends".equals(tile.getText().toString()));
	}
}
