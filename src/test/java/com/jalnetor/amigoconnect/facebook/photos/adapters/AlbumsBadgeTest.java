package com.jalnetor.amigoconnect.facebook.photos.adapters;

import static com.jalnetor.amigoconnect.Screens.await;
import static com.jalnetor.amigoconnect.Screens.awaitCount;
import static com.jalnetor.amigoconnect.Screens.click;
import static com.jalnetor.amigoconnect.Screens.find;
import static com.jalnetor.amigoconnect.Screens.next;
import static com.jalnetor.amigoconnect.Screens.shows;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.activity.start.FriendsActivity;
import com.jalnetor.amigoconnect.facebook.user.activities.UserActivity;
import com.jalnetor.localservice.LocalService;

/** A friend's Albums tab marks an album that got a photo since the app last saw it. */
@RunWith(AppTestRunner.class)
public class AlbumsBadgeTest {

	@Test
	public void anAlbumWithANewPhotoShowsTheBadge() throws Exception {
		LogIn.alice().findViewById(R.id.home_btn_friends).performClick();
		GridView grid = (GridView) next(FriendsActivity.class).findViewById(R.id.friends_grid);
		awaitCount(grid, 3);
		click(grid, 0);
		UserActivity profile = next(UserActivity.class);
		View screen = profile.getWindow().getDecorView();
		find(screen, ViewPager.class).setCurrentItem(2);
		await(() -> shows(screen, "Thirty and counting") && !profile.isInProgress());

		// Bob adds a photo to his album "Birthday".
		long now = System.currentTimeMillis() / 1000;
		LocalService service = LocalService.start();
		service.execute("INSERT INTO photo_data SELECT 3203, album_object_id, owner, 'Candles', src, width, height, place_id,"
				+ " pending, ?, ? FROM photo_data WHERE object_id = 3202", now, now);
		service.execute("UPDATE album_data SET modified = ? WHERE object_id = 3002", now);
		shadowOf(profile).clickMenuItem(R.id.menu_refresh);
		await(() -> shows(screen, "+1 new"));
	}
}
