package com.jalnetor.amigoconnect.facebook.deferred.relogin;

import static com.jalnetor.amigoconnect.Screens.await;
import static com.jalnetor.amigoconnect.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.b.a.d;
import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.messages.InboxActivity;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.localservice.LocalService;

import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/** A screen's refresh after the service ended the token: the app logs in again by itself. */
@RunWith(AppTestRunner.class)
public class SilentReloginTest {

	@Test
	public void refreshWithAnEndedTokenLogsInAgainWithTheStoredPassword() throws Exception {
		LogIn.alice().findViewById(R.id.home_btn_messages).performClick();
		InboxActivity inbox = next(InboxActivity.class);
		ListView threads = (ListView) inbox.findViewById(R.id.list_view);
		await(() -> threads.getAdapter().getCount() == 2);
		final d session = Injector.get(d.class);
		final String ended = session.b();
		new URL(System.getProperty(LocalService.API_URL) + "restserver.php?method=auth.expireSession&access_token=" + ended)
				.openStream().close();

		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(inbox).clickMenuItem(R.id.menu_refresh);
		await(() -> !ended.equals(session.b()) && !inbox.isInProgress());
		assertEquals("Alice Adams", new JSONObject(session.a("me", null, "GET", null)).getString("name"));
		assertEquals(2, threads.getAdapter().getCount());
		// No prompt to log in again.
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
	}
}
