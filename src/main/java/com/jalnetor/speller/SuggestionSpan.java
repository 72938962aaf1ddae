/*
 * Character style that marks a flagged range in red with an underline and holds its Suggestion.
 * The span is not clickable by itself: the popup's touch handling calls handleClick, which sends
 * the tap through the SpanClickListener dispatcher of the injected listener bus.
 */
package com.jalnetor.speller;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.view.MotionEvent;
import android.view.View;

/**
 * Implementing UpdateAppearance makes the text redraw its appearance when this span is added or
 * removed.
 */
public class SuggestionSpan extends CharacterStyle implements UpdateAppearance {

	private Suggestion suggestion;

	public SuggestionSpan(Suggestion suggestion) {
		this.suggestion = suggestion;
	}

	public Suggestion getSuggestion() {
		return suggestion;
	}

	/**
	 * Going through the bus means the span needs no reference to the popup that handles the tap.
	 */
	public void handleClick(View widget, MotionEvent event) {
		com.jalnetor.commons.events.ListenerBus bus = getEventBus();
		SpanClickListener spanClickListener = bus.getDispatcher(SpanClickListener.class);
		spanClickListener.onSpanClick(widget, this, event);
	}

	private com.jalnetor.commons.events.ListenerBus getEventBus() {
		com.jalnetor.commons.events.ListenerBus bus = com.jalnetor.commons.inject.Injector
				.get(com.jalnetor.commons.events.ListenerBus.class);
		return bus;
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		// Only the color and underline change; the size and typeface of the text stay as they are.
		tp.setColor(Color.RED);
		// Adds underline to the existing paint flags.
		tp.setFlags(tp.getFlags() | TextPaint.UNDERLINE_TEXT_FLAG);
	}

}
