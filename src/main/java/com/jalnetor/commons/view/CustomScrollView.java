/*
 * ScrollView that hands its scroll, layout, size and measure callbacks to a ScrollDispatcher,
 * which also holds the scroll and layout listeners set through this view. Each override runs the
 * ScrollView behavior first and dispatches afterwards, so listeners see positions, bounds and
 * measured sizes the base view has already applied.
 */
package com.jalnetor.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * One dispatcher per view, so listeners set on one CustomScrollView never reach another.
	 */
	private ScrollDispatcher dispatcher = new ScrollDispatcher();

	public void setOnScrollChangedListener(ViewTreeObserver.OnScrollChangedListener listener) {
		dispatcher.setScrollListener(listener);
	}

	public void setOnLayoutListener(OnLayoutListener listener) {
		dispatcher.setLayoutListener(listener);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		dispatcher.dispatchScroll(l, t, oldl, oldt);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		dispatcher.dispatchLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		dispatcher.dispatchSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		dispatcher.dispatchMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
