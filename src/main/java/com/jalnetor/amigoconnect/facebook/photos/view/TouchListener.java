/*
 * Forwards every touch on the view to the shared gesture detector.
 */
package com.jalnetor.amigoconnect.facebook.photos.view;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
	final PhotoViewGestures owner;

	TouchListener(PhotoViewGestures o) {
		owner = o;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		owner.detector.onTouchEvent(event);
		// Returning true consumes the event, so the detector sees the whole gesture and the view
		// skips its own touch handling.
		return true;
	}
}
