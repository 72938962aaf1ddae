/*
 * A TimePicker that, when the helper reports action 0 for an event, asks its ancestors not to
 * intercept the rest of that gesture.
 */
package com.elmelia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.TimePicker;

import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;

public class CustomTimePicker extends TimePicker {

	public CustomTimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomTimePicker(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if ((FacebookUtils.getActionMasked(event) == 0)) {
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}

		}

		// Never intercepts the event itself, so the picker's own child views still receive every
		// event.
		return false;
	}
}
