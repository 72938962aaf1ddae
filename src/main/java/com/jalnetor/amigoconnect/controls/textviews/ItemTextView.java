package com.jalnetor.amigoconnect.controls.textviews;

import android.content.Context;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;

/**
 * The value of a profile entry (style ItemText).
 */
public class ItemTextView extends TextView {

	public ItemTextView(Context context) {
		super(context);
		setTextAppearance(context, R.style.ItemText);
	}
}
