package com.jalnetor.amigoconnect.facebook.deferred.relogin;

import static com.jalnetor.amigoconnect.Screens.await;
import static com.jalnetor.amigoconnect.Screens.awaitCount;
import static com.jalnetor.amigoconnect.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.d;
import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.activity.start.StartActivity;
import com.jalnetor.amigoconnect.facebook.login.activity.FacebookLoginActivity;
import com.jalnetor.amigoconnect.facebook.messages.InboxActivity;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.localservice.LocalService;

import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A screen's refresh after the service ended the token: the app logs in again by itself, also after
 * the user logged in again on the login screen.
 */
@RunWith(AppTestRunner.class)
public class SilentReloginTest {

	@Test
	public void refreshWithAnEndedTokenLogsInAgainWithTheStoredPassword() throws Exception {
		InboxActivity inbox = openInbox(LogIn.alice());
		final d session = Injector.get(d.class);
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		refreshWithEndedToken(inbox, session);
		assertEquals("Alice Adams", new JSONObject(session.a("me", null, "GET", null)).getString("name"));
		assertEquals(2, ((ListView) inbox.findViewById(R.id.list_view)).getAdapter().getCount());
		// No prompt to log in again.
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());

		// With a new password the stored one fails, so the user is asked and logs in on the login screen.
		LocalService.start().execute("UPDATE account SET password = ? WHERE uid = ?", "alice-new", 1001);
		endToken(session.b());
		shadowOf(inbox).clickMenuItem(R.id.menu_refresh);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != shown);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Activity login = next(FacebookLoginActivity.class);
		((TextView) login.findViewById(R.id.face_login_pass)).setText("alice-new");
		login.findViewById(R.id.face_login_start).performClick();
		inbox = openInbox(next(StartActivity.class));

		// A later ended token is renewed silently again.
		AlertDialog prompted = ShadowAlertDialog.getLatestAlertDialog();
		refreshWithEndedToken(inbox, session);
		assertEquals(2, ((ListView) inbox.findViewById(R.id.list_view)).getAdapter().getCount());
		assertSame(prompted, ShadowAlertDialog.getLatestAlertDialog());
	}

	private static InboxActivity openInbox(Activity home) throws Exception {
		home.findViewById(R.id.home_btn_messages).performClick();
		InboxActivity inbox = next(InboxActivity.class);
		awaitCount((ListView) inbox.findViewById(R.id.list_view), 2);
		return inbox;
	}

	private static void refreshWithEndedToken(InboxActivity inbox, d session) throws Exception {
		final String ended = session.b();
		endToken(ended);
		shadowOf(inbox).clickMenuItem(R.id.menu_refresh);
		await(() -> !ended.equals(session.b()) && !inbox.isInProgress());
	}

	private static void endToken(String token) throws Exception {
		new URL(System.getProperty(LocalService.API_URL) + "restserver.php?method=auth.expireSession&access_token=" + token)
				.openStream().close();
	}
}
