package com.jalnetor.amigoconnect.facebook.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.b.a.a;
import com.b.a.d;
import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.Screens;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.activity.start.FriendsActivity;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.profile.info.ProfileCache;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.activities.UserActivity;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.localservice.LocalService;
import com.jalnetor.localservice.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The profile of the user screen, fetched from the local replacement of the service: a basic
 * fetch leaves it to be fetched in full, and the full one is cached and read back.
 */
@RunWith(AppTestRunner.class)
public class InfoProfileTest {

	@Before
	public void logIn() throws Exception {
		LocalService service = LocalService.start();
		Injector.get(d.class).a(a.a(new SignIn().redirect(service, "alice@example.com", "alice-pass"))
				.getString("access_token"));
		Account account = new Account();
		account.user = new FacebookUser("1001", "Alice Adams", 0);
		AccountManager.setCurrent(account);
	}

	@After
	public void logOut() {
		AccountManager.setCurrent(null);
	}

	@Test
	public void basicFetchLeavesTheFullProfileToFetchAndTheFullOneIsCached() {
		InfoProfile profile = new InfoProfile("1001");
		profile.fetchBasic(null);
		assertEquals("Alice Adams", profile.getData().name);
		assertTrue(profile.getData().isEmpty());

		profile.fetchAndCache(null);
		assertFalse(profile.getData().isEmpty());

		InfoProfile cached = ProfileCache.getInstance().load("1001");
		assertNotNull(cached);
		assertEquals("Alice Adams", cached.getData().name);
		assertFalse(cached.getData().isEmpty());
	}

	@Test
	public void meIsTheUserOnlyWhileLoggedIn() {
		InfoProfile profile = new InfoProfile("1001");
		assertFalse(profile.isMe("me"));
		Account account = new Account();
		account.user = new FacebookUser("1001", "Alice Adams", 0);
		profile.loginInfo = account;
		assertTrue(profile.isMe("me"));
		assertTrue(profile.isMe("1001"));
		assertFalse(profile.isMe("1002"));
	}

	@Test
	public void aFriendWithoutAPictureStillShowsHisInfo() throws Exception {
		LocalService.start().execute("UPDATE user SET pic = '' WHERE uid = ?", 1004L);
		LocalService.start().execute("UPDATE user SET profile = '{\"timezone\":5.5}' WHERE uid = ?", 1004L);
		LogIn.alice().findViewById(R.id.home_btn_friends).performClick();
		GridView grid = (GridView) Screens.next(FriendsActivity.class).findViewById(R.id.friends_grid);
		Screens.awaitCount(grid, 3);
		Screens.click(grid, 2);
		UserActivity profile = Screens.next(UserActivity.class);
		assertEquals("Dave Dunn", profile.getTitle().toString());
		// The info tab shows his birthday though the service has no picture of him.
		View screen = profile.getWindow().getDecorView();
		Screens.await(() -> Screens.withText(screen, "07/21/1979") != null);
		// His time zone is India's, half an hour past the whole hour.
		assertNotNull("UTC+5:30 shown", Screens.withText(screen, "UTC+5:30"));
	}
}
