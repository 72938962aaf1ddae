/*
 * Callback for a tap on a suggestion span, dispatched through the listener bus.
 */
package com.jalnetor.speller;

import android.view.MotionEvent;
import android.view.View;

public interface SpanClickListener {
	void onSpanClick(View widget, SuggestionSpan span,
			MotionEvent event);
}
