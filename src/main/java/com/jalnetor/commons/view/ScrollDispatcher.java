package com.jalnetor.commons.view;

import android.view.ViewTreeObserver;

/**
 * Passes CustomScrollView's callbacks on to the listeners set on it.
 */
class ScrollDispatcher {

	private ViewTreeObserver.OnScrollChangedListener scrollListener;
	private OnLayoutListener layoutListener;

	void setScrollListener(ViewTreeObserver.OnScrollChangedListener listener) {
		scrollListener = listener;
	}

	void setLayoutListener(OnLayoutListener listener) {
		layoutListener = listener;
	}

	void dispatchScroll(int l, int t, int oldl, int oldt) {
		if (scrollListener != null) {
			scrollListener.onScrollChanged();
		}
	}

	void dispatchLayout(boolean changed, int left, int top, int right, int bottom) {
		if (layoutListener != null) {
			layoutListener.onLayoutChanged(changed, left, top, right, bottom);
		}
	}

	/** No listener takes size changes; the call keeps the view's callbacks in one place. */
	void dispatchSizeChanged(int w, int h, int oldw, int oldh) {
	}

	/** No listener takes measure passes; the call keeps the view's callbacks in one place. */
	void dispatchMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	}
}
