/*
 * List-based photo view holder using the list_view view; showEmptyMessage picks album messages for
 * this view type.
 */
package com.jalnetor.amigoconnect.facebook.photos.views;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.jalnetor.amigoconnect.R;

public class ListPhotoView extends AbsPhotoView<ListView> {

	public ListPhotoView(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected int getViewId() {
		return R.id.list_view;
	}

}
