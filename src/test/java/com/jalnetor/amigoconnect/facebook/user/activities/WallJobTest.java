package com.jalnetor.amigoconnect.facebook.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.Screens;
import com.jalnetor.amigoconnect.facebook.activity.start.StartActivity;
import com.jalnetor.amigoconnect.facebook.linkclicks.LinkSpan;
import com.jalnetor.amigoconnect.facebook.photos.activities.PhotoWallViewActivity;
import com.jalnetor.amigoconnect.facebook.wall.e.FeedLoader;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;

/** The news feed from the home screen's wall tile: friends' posts, a new post, a like and a photo post's details. */
@RunWith(AppTestRunner.class)
public class WallJobTest {

	@Test
	public void feedShowsPostsAndPostingAndLikingReachTheService() throws Exception {
		StartActivity home = LogIn.alice();
		WallActivity wall = openWall(home);
		ListView posts = (ListView) wall.findViewById(R.id.list_view);
		assertTrue(row(posts, "This trail guide is great") != null);
		assertTrue(row(posts, "Happy to have you back!") != null);

		((TextView) wall.findViewById(R.id.message)).setText("Hello from the app");
		wall.findViewById(R.id.send_message).performClick();
		// The new post comes back from the service under the id it gave it.
		Post sent = null;
		for (int i = 0; i < 100 && (sent == null || sent.objectId == null); i++) {
			LogIn.idle();
			sent = post(posts, "Hello from the app");
		}
		assertTrue(sent.objectId.startsWith("1001_"));

		row(posts, "Board games at the cafe this week?").findViewById(R.id.post_like).performClick();
		for (int i = 0; i < 100 && !"Unlike".equals(likeLabel(posts)); i++)
			LogIn.idle();

		// The wall opened again reads the like from the service.
		posts = (ListView) openWall(home).findViewById(R.id.list_view);
		assertEquals("Unlike", likeLabel(posts));
		assertEquals("1", ((TextView) row(posts, "Board games at the cafe this week?").findViewById(R.id.cmnt_likes)).getText());
	}

	@Test
	public void photoPostDetailsShowTheImage() throws Exception {
		ListView posts = (ListView) openWall(LogIn.alice()).findViewById(R.id.list_view);
		int position = 0;
		while (posts.getAdapter().getItem(position) != post(posts, "The cake!"))
			position++;
		posts.getOnItemLongClickListener().onItemLongClick(posts, null, position, position);
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(menu).clickOnItem(Arrays.asList(shadowOf(menu).getItems()).indexOf("Details"));
		final ImageView image = (ImageView) Screens.next(PhotoWallViewActivity.class).findViewById(R.id.photo_view_image);
		Screens.await(() -> image.getVisibility() == View.VISIBLE);
		assertTrue(image.getDrawable() != null);
	}

	/** A post's tagged name shows as a link in its text. */
	@Test
	public void taggedNamesBecomeLinks() throws Exception {
		JSONObject json = new JSONObject("{\"id\":\"1002_9\",\"type\":\"status\",\"from\":{\"id\":\"1002\",\"name\":\"Bob Brown\"},"
				+ "\"updated_time\":\"2026-12-01T10:00:00+0000\",\"message\":\"Hiking with Carol Clark\","
				+ "\"message_tags\":{\"12\":[{\"id\":\"1003\",\"name\":\"Carol Clark\",\"offset\":12,\"length\":11}]}}");
		Spanned text = (Spanned) FeedLoader.parsePost(json, LogIn.alice()).summary;
		LinkSpan[] links = text.getSpans(0, text.length(), LinkSpan.class);
		assertEquals(1, links.length);
		assertEquals("Carol Clark", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
	}

	/** Opens the wall as the home screen's tile does and waits for its posts. */
	public static WallActivity openWall(StartActivity home) throws InterruptedException {
		home.findViewById(R.id.home_btn_wall).performClick();
		WallActivity wall = Robolectric.buildActivity(WallActivity.class, LogIn.idle()).setup().get();
		ListView posts = (ListView) wall.findViewById(R.id.list_view);
		for (int i = 0; i < 100 && row(posts, "Board games at the cafe this week?") == null; i++)
			LogIn.idle();
		return wall;
	}

	/** The row that shows the post with this text, or null. */
	public static View row(ListView posts, String text) {
		for (int i = 0; i < posts.getAdapter().getCount(); i++)
			if (posts.getAdapter().getItem(i) != null) {
				View row = posts.getAdapter().getView(i, null, posts);
				if (text.equals(((TextView) row.findViewById(R.id.wall_item_name)).getText().toString()))
					return row;
			}
		return null;
	}

	public static Post post(ListView posts, String text) {
		View row = row(posts, text);
		return row == null ? null : (Post) row.findViewById(R.id.post_actions_layout).getTag();
	}

	private static String likeLabel(ListView posts) {
		return ((TextView) row(posts, "Board games at the cafe this week?").findViewById(R.id.post_like)).getText().toString();
	}
}
