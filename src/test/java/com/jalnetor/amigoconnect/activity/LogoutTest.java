package com.jalnetor.amigoconnect.activity;

import static com.jalnetor.amigoconnect.Screens.await;
import static com.jalnetor.amigoconnect.Screens.awaitCount;
import static com.jalnetor.amigoconnect.Screens.next;
import static com.jalnetor.amigoconnect.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.GridView;

import com.b.a.d;
import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.database.AppStorage;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.activity.start.FriendsActivity;
import com.jalnetor.amigoconnect.facebook.activity.start.StartActivity;
import com.jalnetor.amigoconnect.facebook.login.activity.FacebookLoginActivity;
import com.jalnetor.commons.inject.Injector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/** The menu's Log out, confirmed with OK, and the next user's log in, kept in the same database file. */
@RunWith(AppTestRunner.class)
public class LogoutTest {

	@Test
	public void logOutEndsTheSessionAndTheNextUserSeesOnlyHisFriends() throws Exception {
		StartActivity home = LogIn.alice();
		final String token = Injector.get(d.class).b();
		shadowOf(home).clickMenuItem(R.id.menu_logout);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		next(FacebookLoginActivity.class);
		await(() -> Database2.accounts.findAll().isEmpty());
		final d client = new d("YOUR_FACEBOOK_APP_ID");
		client.a(token);
		await(() -> client.a("me", null, "GET", null).contains("OAuthException"));

		LogIn.as("bob@example.com", "bob-pass").findViewById(R.id.home_btn_friends).performClick();
		GridView grid = (GridView) next(FriendsActivity.class).findViewById(R.id.friends_grid);
		awaitCount(grid, 3);
		assertNotNull(withText(grid, "Alice Adams"));
		assertNotNull(withText(grid, "Erin Evans"));
		assertNull(withText(grid, "Dave Dunn"));
		// The database file outlives the logout and holds the new user's account.
		SQLiteDatabase file = SQLiteDatabase.openDatabase(AppStorage.getDatabasePath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor accounts = file.rawQuery("SELECT email FROM accounts", null);
		assertTrue(accounts.moveToFirst());
		assertEquals("bob@example.com", accounts.getString(0));
		file.close();
	}
}
