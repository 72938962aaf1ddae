/*
 * TextView that shows all text in upper case by converting it in setText before handing it to the
 * superclass.
 */
package com.jalnetor.yura.commons.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CapitalizedTextView extends TextView {

	public CapitalizedTextView(Context context) {
		super(context);
	}

	public CapitalizedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CapitalizedTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Converting through toString drops any spans the input carried, and the default locale
		// decides the case mapping; a null text throws here.
		text = text.toString().toUpperCase();
		super.setText(text, type);
	}
}
