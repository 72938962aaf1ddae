/*
 * Shows a form for a new album's name, description and privacy choice, and on the create button
 * runs an AlbumCreator task; the activity closes only when that task reports back. The form views
 * must be wired in loadArguments before onClick can read them. The photo list given to the creator
 * comes from the data exchanger when one is waiting for this activity, otherwise from the
 * database.
 */
package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.helpers.ActivityLauncher;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.albums.sync.AlbumCreator;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.yura.commons.DataExchanger;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.util.InputHelper;
import com.jalnetor.yura.commons.widgets.Adapters;

import java.util.List;

public class CreateAlbumActivity extends ActivityWithProgress implements View.OnClickListener {

	private CreateAlbumForm form;

	public static final void start(List<Photo> collection, ActivityWithProgress activity) {
		ActivityLauncher.launchActivity(activity, CreateAlbumActivity.class, collection, -1);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.album_add;
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.title_photo_create_album);
	}

	@Override
	protected void onPhotoLoaded(Task task) {
		// Other tasks finishing through this callback leave the screen open.
		if (task instanceof AlbumCreator)
			finish();
	}

	@Override
	protected void loadArguments(final Bundle extras) {
		form = new CreateAlbumForm(this);

		form.name = (EditText) findViewById(R.id.album_add_name);
		form.description = (EditText) findViewById(R.id.album_add_desc);
		form.spinner = (Spinner) findViewById(R.id.album_add_privacy);
		// The selected position of this spinner is stored unchanged in the album's count field, so
		// the order of these labels decides the number sent: "Public" gives 0 and "Only Me" gives
		// 2.
		ArrayAdapter<String> adapter = Adapters.create(this, new String[] { "Public", "Friends", "Only Me" });
		form.spinner.setAdapter(adapter);

		findViewById(R.id.album_add_create).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String name = InputHelper.getText(form.name);
		String desc = InputHelper.getText(form.description);
		int type = form.spinner.getSelectedItemPosition();
		// A null name from InputHelper is the only input that blocks the request; the description
		// may be anything it returns.
		if (name == null)
			Toaster.showToast("Please provide an album name");
		else {
			Photo album = new Photo();
			album.name = name;
			// The creator sends title as the message and count as the 1-based privacy.
			album.title = desc;
			album.count = type;
			List<Photo> collection = (List<Photo>) DataExchanger.getInstance().takeData(this);
			if (collection == null)
				collection = Database2.albums.findByOwnerWithPhotos(AccountManager.account.session.user.id, true);
			AlbumCreator creator = new AlbumCreator(collection, album, this);
			runTask(creator);

			// The keyboard is hidden only after the task has been started, and only on the success
			// branch.
			InputHelper.hideKeyboard(this, form.name, form.description);
		}
	}
}
