package com.jalnetor.amigoconnect.facebook.photos.activities;

import static com.jalnetor.amigoconnect.Screens.await;
import static com.jalnetor.amigoconnect.Screens.awaitCount;
import static com.jalnetor.amigoconnect.Screens.click;
import static com.jalnetor.amigoconnect.Screens.find;
import static com.jalnetor.amigoconnect.Screens.next;
import static com.jalnetor.amigoconnect.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;

/** A new album made from the photo news, and a photo uploaded into it from its album screen. */
@RunWith(AppTestRunner.class)
public class CreateAlbumTest {

	@Test
	public void aNewAlbumGetsAnUploadedPhoto() throws Exception {
		LogIn.alice().findViewById(R.id.home_btn_photos).performClick();
		PhotoNewsActivity news = next(PhotoNewsActivity.class);
		ListView rows = (ListView) news.findViewById(R.id.list_view);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.add_album).performClick();

		final Activity form = next(CreateAlbumActivity.class);
		((TextView) form.findViewById(R.id.album_add_name)).setText("Winter walks");
		((TextView) form.findViewById(R.id.album_add_desc)).setText("Snow on the ridge");
		form.findViewById(R.id.album_add_create).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return form.isFinishing();
			}
		});
		JSONArray created = GraphRequest.getInstance()
				.queryArray("SELECT object_id, description FROM album WHERE owner = me() AND name = 'Winter walks'");
		assertEquals("Snow on the ridge", created.getJSONObject(0).getString("description"));
		String albumId = created.getJSONObject(0).getString("object_id");

		// My albums list it, and its screen offers the upload.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.my_albums).performClick();
		Activity photos = next(PhotosActivity.class);
		withText(photos.getWindow().getDecorView(), "Albums").performClick();
		ListView albums = find(photos.getWindow().getDecorView(), ListView.class);
		awaitCount(albums, 2);
		click(albums, "Winter walks".equals(((Photo) albums.getAdapter().getItem(0)).name) ? 0 : 1);
		Activity album = next(OneAlbumPhotosActivity.class);
		assertEquals("Album - Winter walks", album.getTitle().toString());
		assertTrue(shadowOf(album).clickMenuItem(R.drawable.upload));
		Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "snow.png");
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		FileOutputStream out = new FileOutputStream(picture);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		Activity upload = next(PhotoUploadActivity.class);
		((TextView) upload.findViewById(R.id.photo_upload_desc)).setText("First snow");
		// The service keeps times in seconds, and the app reloads an album only once its time has
		// moved past the stored one, so the upload comes a second after the album was made.
		Thread.sleep(1000);
		upload.findViewById(R.id.photo_upload_button).performClick();
		awaitCount(find(album.getWindow().getDecorView(), GridView.class), 1);
		JSONArray uploaded = GraphRequest.getInstance()
				.queryArray("SELECT caption, images FROM photo WHERE album_object_id = " + albumId);
		assertEquals("First snow", uploaded.getJSONObject(0).getString("caption"));
		assertEquals(64, uploaded.getJSONObject(0).getJSONArray("images").getJSONObject(0).getInt("width"));
	}
}
