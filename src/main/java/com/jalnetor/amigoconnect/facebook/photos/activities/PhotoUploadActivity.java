/*
 * Previews a picked image and sends a description and a story flag to a PhotoUploader. The
 * uploader sits in a static field set by start before the activity launches, and loadArguments and
 * onClick both read it. The preview is decoded twice: once for the bounds only, then with a sample
 * size that halves the image until it is smaller than the screen. If no bitmap comes back, the
 * activity shows a toast and finishes.
 */
package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.photos.upload.PhotoUploader;
import com.jalnetor.amigoconnect.facebook.photos.tasks.photo.UploadParams;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.filebrowser.utils.UriUtils;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.util.BoolInts;
import com.jalnetor.yura.commons.util.DisplayUtils;
import com.jalnetor.yura.commons.util.InputHelper;
import com.jalnetor.yura.commons.widgets.Adapters;

import java.io.IOException;
import java.io.InputStream;

public class PhotoUploadActivity extends ActivityWithProgress implements View.OnClickListener {

	/**
	 * Static, so it is shared by every instance, outlives a finished activity and is replaced by
	 * the next start call.
	 */
	private static PhotoUploader request;

	private PhotoUploadForm form;

	public static final void start(PhotoUploader picRequest, ActivityWithProgress activity) {
		Intent t = new Intent(activity, PhotoUploadActivity.class);
		request = picRequest;

		activity.startActivity(t);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.photo_upload;
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.title_photo_upload);
	}

	@Override
	protected void loadArguments(final Bundle extras) {
		form = new PhotoUploadForm(this);

		form.text = (EditText) findViewById(R.id.photo_upload_desc);
		form.spinner = (Spinner) findViewById(R.id.photo_upload_story);
		ArrayAdapter<String> adapter = Adapters.create(this, new String[] { "yes", "no" });
		form.spinner.setAdapter(adapter);

		findViewById(R.id.photo_upload_button).setOnClickListener(this);
		showImage();

		// Hides the keyboard as soon as the form is built.
		InputHelper.hideKeyboard(this, form.text);
	}

	@Override
	public void onClick(View v) {
		String desc = InputHelper.getText(form.text);
		// Position 1 is the "no" entry, so addToStory is true when "no" is picked, and that value
		// becomes noStory.
		boolean addToStory = form.spinner.getSelectedItemPosition() == 1;
		submitUpload(desc, addToStory);
	}

	private PhotoBitmapInfo decodeSampledBitmap(Uri uri) throws IOException {

		// First decode with inJustDecodeBounds=true to check dimensions
		InputStream in = null;

		PhotoBitmapInfo res = new PhotoBitmapInfo();

		try {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// This pass only fills outWidth and outHeight; no pixels are decoded.
			options.inJustDecodeBounds = true;

			in = UriUtils.openStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			res.width = options.outWidth;
			res.height = options.outHeight;

			int scale = 1;
			int width = options.outWidth;
			int height = options.outHeight;

			Point p = DisplayUtils.getScreenSize(this);
			// Calculate inSampleSize
			while (width >= p.x || height >= p.y) {
				width /= 2;
				height /= 2;
				scale *= 2;
			}

			BitmapFactory.Options options2 = new BitmapFactory.Options();
			options2.inSampleSize = scale;

			// The first decode has read from the stream, so it is closed and a fresh one is opened
			// for the real decode.
			if (in != null)
				in.close();
			in = UriUtils.openStream(uri);
			Bitmap bmp1 = BitmapFactory.decodeStream(in, null, options2);
			// A null bitmap leaves res.bitmap null while the size fields stay set; showImage
			// treats that as failure.
			if (bmp1 != null) {
				res.bitmap = bmp1;

				Track.me("Dev", "Result image size: %d x %d (source: %d x %d) scale = %d", //
						bmp1.getWidth(), bmp1.getHeight(), options.outWidth, options.outHeight, scale);
			}
		} finally {
			// Closes whichever stream is open, also when a decode or open throws.
			if (in != null)
				in.close();
		}

		return res;
	}

	private void showImage() {
		PhotoBitmapInfo res = null;

		try {
			// Any exception is logged and ends in the same failure branch as a null bitmap.
			res = decodeSampledBitmap(request.getPickedUri());
		} catch (Exception ex) {
			Track.it(ex);
		}

		if (res == null || res.bitmap == null) {
			Toaster.showToast("Error loading image");
			finish();
		} else {
			((ImageView) findViewById(R.id.photo_upload_image)).setImageBitmap(res.bitmap);
			// Drops this holder's reference; the ImageView keeps the bitmap.
			res.bitmap = null;

			TextView text = (TextView) findViewById(R.id.photo_upload_info);

			StringBuilder b = new StringBuilder();

			Uri uri = request.getPickedUri();
			b.append("Name: ").append(UriUtils.getFileName(uri)).append(". ");
			b.append("Res: ").append(res.width).append(" x ").append(res.height).append(". ");
			b.append("Size: ").append(UriUtils.getSize(uri)).append(" b");

			text.setText(b.toString());
		}
	}

	private void submitUpload(String desc, boolean addToStory) {
		UploadParams params = new UploadParams();

		params.noStory = Integer.toString(BoolInts.toInt(addToStory));
		params.message = desc;
		// The activity finishes right after handing over the parameters and does not wait for the
		// upload result.
		request.submitUpload(params);

		finish();
	}
}
