/*
 * Attaches gesture handling to a view: touches pass through TouchListener into the detector, whose
 * GestureListener reports swipes and taps to swipeListener.
 */
package com.jalnetor.amigoconnect.facebook.photos.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;

import com.jalnetor.amigoconnect.facebook.callbacks.status.StatusListener;

public class PhotoViewGestures {
	private static final int swipeMinDistance = 100;
	private static final int swipeMinVelocity = 200;

	StatusListener swipeListener;
	final GestureDetector detector;

	public PhotoViewGestures(Context context, View view, StatusListener listener) {
		swipeListener = listener;
		detector = new GestureDetector(context, new GestureListener(this));
		// This replaces any touch listener the view already had.
		view.setOnTouchListener(new TouchListener(this));
	}
}
