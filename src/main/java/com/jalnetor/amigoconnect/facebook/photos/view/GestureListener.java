/*
 * Turns flings and single taps on the photo view into status codes sent to the owner's swipe
 * listener: 0 for a leftward swipe, 1 for a rightward swipe, 2 for a confirmed single tap.
 */
package com.jalnetor.amigoconnect.facebook.photos.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
	final PhotoViewGestures owner;

	GestureListener(PhotoViewGestures o) {
		owner = o;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// swipe needs at least 100 px distance and 200 px/s velocity
		if (e1.getX() - e2.getX() > 100.0F && Math.abs(velocityX) > 200.0F) {
			// For example, start x 400, end x 250 and velocity -600 is a 150 px leftward move, so
			// status 0 is sent.
			owner.swipeListener.onStatusChanged(0);
		} else if (e2.getX() - e1.getX() > 100.0F && Math.abs(velocityX) > 200.0F) {
			owner.swipeListener.onStatusChanged(1);
		} else
			return super.onFling(e1, e2, velocityX, velocityY);
		// Returning true marks the fling as consumed.
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		owner.swipeListener.onStatusChanged(2);
		return super.onSingleTapConfirmed(e);
	}
}
