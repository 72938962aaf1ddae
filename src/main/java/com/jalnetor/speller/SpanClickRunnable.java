/*
 * Deferred call that forwards a span tap and its motion event to the popup's onSpanTouch.
 * SpanTouchListener creates it and runs it through the activity's runWhenAlive.
 */
package com.jalnetor.speller;

import android.view.MotionEvent;

class SpanClickRunnable implements Runnable {

	final SpanTouchListener listener;
	private final SuggestionSpan span;
	private final MotionEvent event;

	SpanClickRunnable(SpanTouchListener listener,
			SuggestionSpan span, MotionEvent event) {
		this.listener = listener;
		this.span = span;
		this.event = event;
	}

	@Override
	public void run() {
		listener.owner.onSpanTouch(span, event);
	}

}
