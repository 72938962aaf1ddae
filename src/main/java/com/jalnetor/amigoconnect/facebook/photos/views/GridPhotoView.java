/*
 * Photo grid view holder that sizes its column count and side padding to the screen width when it
 * is constructed.
 */
package com.jalnetor.amigoconnect.facebook.photos.views;

import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.util.DisplayUtils;
import com.jalnetor.yura.commons.util.ViewUtils;

public class GridPhotoView extends AbsPhotoView<GridView> {

	public GridPhotoView(Fragment fragment) {
		super(fragment);
		layoutColumns();
	}

	@Override
	protected int getViewId() {
		return R.id.grid;
	}

	// Fits as many fixed-width columns as the screen allows and centers them.
	public void layoutColumns() {
		Point screenSize = DisplayUtils.getScreenSize(getActivity());
		int margin = ViewUtils.dipToPxInt(1);
		int columnWidth = ViewUtils.dipToPxInt(92);
		// Example at 1 px per dip on a 720 px screen: (720 - 1) / 93 = 7 columns, a grid width of
		// 7*92 + 6 + 4 = 654, and padding of (720 - 654) / 2 = 33, or 27 when the screen is not
		// large.
		int columnCount = (screenSize.x - margin)
				/ (columnWidth + margin);

		GridView gridView = photoList;
		int gridWidth = columnCount * columnWidth + (columnCount - 1) * margin
				+ ViewUtils.dipToPxInt(4);
		int padding = (screenSize.x - gridWidth) / 2;
		int verticalPadding = ViewUtils.dipToPxInt(4);
		if (!DisplayUtils.isLargeScreen())
			padding -= ViewUtils.dipToPxInt(6);
		gridView.setNumColumns(columnCount);
		gridView.setPadding(padding, verticalPadding, padding, verticalPadding);
	}

}
