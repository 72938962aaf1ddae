package com.jalnetor.amigoconnect.facebook.photos.activities;

import static com.jalnetor.amigoconnect.Screens.await;
import static com.jalnetor.amigoconnect.Screens.awaitCount;
import static com.jalnetor.amigoconnect.Screens.click;
import static com.jalnetor.amigoconnect.Screens.find;
import static com.jalnetor.amigoconnect.Screens.next;
import static com.jalnetor.amigoconnect.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.photos.model.items.AlbumInfo;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;

/** Viewing photos: the photo news, a friend's albums, one album, one photo and its like. */
@RunWith(AppTestRunner.class)
public class PhotoNewsTest {

	@Test
	public void aFriendsAlbumOpensFromThePhotoNewsAndItsPhotoIsUnliked() throws Exception {
		LogIn.alice().findViewById(R.id.home_btn_photos).performClick();
		PhotoNewsActivity news = next(PhotoNewsActivity.class);
		ListView rows = (ListView) news.findViewById(R.id.list_view);
		// Alice's own row first, then her friends.
		assertEquals(4, rows.getCount());
		assertTrue(rowOf(rows, "Carol Clark") > 0 && rowOf(rows, "Dave Dunn") > 0);
		click(rows, rowOf(rows, "Bob Brown"));

		Activity photos = next(PhotosActivity.class);
		assertEquals("Photos - Bob Brown", photos.getTitle().toString());
		awaitCount(find(photos.getWindow().getDecorView(), GridView.class), 2);
		// The news row counts what was loaded.
		assertEquals(1, ((AlbumInfo) rows.getAdapter().getItem(rowOf(rows, "Bob Brown"))).albumCount);
		withText(photos.getWindow().getDecorView(), "Albums").performClick();
		ListView albums = find(photos.getWindow().getDecorView(), ListView.class);
		awaitCount(albums, 1);
		click(albums, 0);

		Activity album = next(OneAlbumPhotosActivity.class);
		assertEquals("Album - Birthday", album.getTitle().toString());
		GridView grid = find(album.getWindow().getDecorView(), GridView.class);
		awaitCount(grid, 2);
		click(grid, 0);

		final PhotoViewActivity view = next(PhotoViewActivity.class);
		assertEquals("1 of 2", ((TextView) view.findViewById(R.id.photo_view_counter)).getText().toString());
		assertEquals("The cake", ((TextView) view.findViewById(R.id.photo_view_name)).getText().toString());
		// Alice likes the cake in the data; a click takes the like back.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return "Unlike".equals(view.layout.likeText.getText().toString());
			}
		});
		assertEquals("1", view.layout.likeCount.getText().toString());
		view.findViewById(R.id.photo_view_layout_like).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return "Like".equals(view.layout.likeText.getText().toString());
			}
		});
		assertEquals(View.GONE, view.layout.likeCount.getVisibility());
		JSONObject likes = GraphRequest.getInstance().queryArray("SELECT like_info FROM photo WHERE object_id = 3201")
				.getJSONObject(0).getJSONObject("like_info");
		assertFalse(likes.getBoolean("user_likes"));
		assertEquals(0, likes.getInt("like_count"));
	}

	private static int rowOf(ListView rows, String owner) {
		for (int i = 0; i < rows.getCount(); i++)
			if (owner.equals(((AlbumInfo) rows.getAdapter().getItem(i)).owner.name))
				return i;
		return -1;
	}
}
