package com.jalnetor.amigoconnect.facebook.activity.start;

import static com.jalnetor.amigoconnect.Screens.await;
import static com.jalnetor.amigoconnect.Screens.awaitCount;
import static com.jalnetor.amigoconnect.Screens.click;
import static com.jalnetor.amigoconnect.Screens.find;
import static com.jalnetor.amigoconnect.Screens.next;
import static com.jalnetor.amigoconnect.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.user.activities.UserActivity;

/** Alice's friends, and a friend's profile with its info, wall, albums and photos. */
@RunWith(AppTestRunner.class)
public class FriendsTest {

	@Test
	public void aFriendsProfileOpensFromTheFriendsGrid() throws Exception {
		LogIn.alice().findViewById(R.id.home_btn_friends).performClick();
		FriendsActivity friends = next(FriendsActivity.class);
		GridView grid = (GridView) friends.findViewById(R.id.friends_grid);
		awaitCount(grid, 3);
		assertEquals("Bob Brown", ((TextView) grid.getChildAt(0).findViewById(R.id.friends_grid_text)).getText().toString());
		assertNotNull(withText(grid, "Carol Clark"));
		assertNotNull(withText(grid, "Dave Dunn"));
		click(grid, 0);

		Activity profile = next(UserActivity.class);
		View screen = profile.getWindow().getDecorView();
		assertEquals("Bob Brown", profile.getTitle().toString());
		// The info tab shows what the service knows of him; each tab loads as it is shown.
		awaitText(screen, "Harbor Shipyard");
		assertNotNull(withText(screen, "09/30/1983"));
		ViewPager tabs = find(screen, ViewPager.class);
		tabs.setCurrentItem(1);
		awaitText(screen, "Board games at the cafe this week?");
		tabs.setCurrentItem(2);
		awaitText(screen, "Thirty and counting");
		tabs.setCurrentItem(3);
		awaitCount(find(screen, GridView.class), 2);
	}

	private static void awaitText(final View screen, final String text) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return withText(screen, text) != null;
			}
		});
	}
}
