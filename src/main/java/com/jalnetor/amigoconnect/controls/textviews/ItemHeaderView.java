package com.jalnetor.amigoconnect.controls.textviews;

import android.content.Context;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.util.ViewUtils;

/**
 * The header of a group of profile entries: bold text on a band across the list (style
 * ItemHeader).
 */
public class ItemHeaderView extends TextView {

	public ItemHeaderView(Context context) {
		super(context);
		setTextAppearance(context, R.style.ItemHeader);
		setBackgroundResource(R.color.background_1);
		int padding = ViewUtils.dipToPxInt(4);
		setPadding(padding, padding, padding, padding);
	}
}
