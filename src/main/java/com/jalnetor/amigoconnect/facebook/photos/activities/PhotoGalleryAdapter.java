/*
 * Binds photo thumbnails into the viewer's gallery strip. It sizes and highlights each cell, then
 * lets the base asynchronous bitmap adapter fill in the image. It reads the photo list, current
 * photo and padding straight from the owning PhotoViewActivity. Those must be set before any cell
 * is bound, and each position must be valid in the activity's photos list.
 */
package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.demo.sandbox.elmelia.AsyncBitmapAdapter;
import com.jalnetor.demo.sandbox.elmelia.BitmapFetcher;
import com.jalnetor.yura.commons.util.ViewUtils;

import java.util.List;

class PhotoGalleryAdapter extends AsyncBitmapAdapter<PhotoUpdate> {

	final PhotoViewActivity activity;

	public PhotoGalleryAdapter(PhotoViewActivity activity, Context context, AdapterView view, int itemLayoutId, int bitmapId, List<PhotoUpdate> data,
			BitmapFetcher fetcher) {
		super(context, view, itemLayoutId, bitmapId, data, fetcher);
		this.activity = activity;
	}

	@Override
	protected void bindView(View view, int position, Bitmap photo) {
		// Every cell is a fixed 80 dip square, converted to pixels for the current screen density.
		int width = ViewUtils.dipToPxInt(80);
		Gallery.LayoutParams params = new Gallery.LayoutParams(width, width);
		view.setLayoutParams(params);
		PhotoUpdate p = activity.photos.get(position);
		// This is an identity comparison, so only the exact current PhotoUpdate instance is
		// highlighted; a different object with the same id is not.
		if (p == activity.currentPhoto) {
			view.setBackgroundColor(0xffd4d0c8);
		} else {
			view.setBackgroundColor(0x00000000);
		}
		view.setPadding(activity.padding, activity.padding, activity.padding, activity.padding);
		super.bindView(view, position, photo);
	}
}
