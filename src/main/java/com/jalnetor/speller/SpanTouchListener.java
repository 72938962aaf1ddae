/*
 * Bus subscriber for span taps that defers each one through the activity's runWhenAlive before the
 * popup handles it.
 */
package com.jalnetor.speller;

import android.view.MotionEvent;
import android.view.View;

class SpanTouchListener implements SpanClickListener {

	final SuggestionPopup owner;

	SpanTouchListener(SuggestionPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onSpanClick(View widget, SuggestionSpan span,
			MotionEvent event) {
		Runnable runnable = new SpanClickRunnable(this, span, event);
		owner.activity.runWhenAlive(runnable);
	}
}
