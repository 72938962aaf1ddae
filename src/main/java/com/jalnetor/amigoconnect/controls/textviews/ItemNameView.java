package com.jalnetor.amigoconnect.controls.textviews;

import android.content.Context;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;

/**
 * The name of a profile entry, shown below its value (style ItemName).
 */
public class ItemNameView extends TextView {

	public ItemNameView(Context context) {
		super(context);
		setTextAppearance(context, R.style.ItemName);
	}
}
