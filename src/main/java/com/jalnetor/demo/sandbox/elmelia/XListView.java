/*
 * ListView that reports each range of children about to be detached, with its adapter, to
 * ViewHelper.notifyChildrenDetached before the base class detaches them. It also keeps its last
 * item in view across size changes when that item was visible.
 */
package com.jalnetor.demo.sandbox.elmelia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class XListView extends ListView {
	
	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XListView(Context context) {
		super(context);
	}

	@Override
	protected void detachViewsFromParent(int start, int count) {
		ViewHelper.notifyChildrenDetached(this, getAdapter(), start, count);
		super.detachViewsFromParent(start, count);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Keep the list scrolled to the end if the last item was visible.
		boolean needScroll = isLastItemVisible();
		super.onSizeChanged(w, h, oldw, oldh);
		if (needScroll) {
			setSelection(getCount() - 1);
		}
	}

	/**
	 * False for an empty list; e.g. with 10 items it is true only when position 9 is the last
	 * visible one.
	 */
	private boolean isLastItemVisible() {
		boolean result = false;
		if (getCount() != 0) {
			int indexOfLastItem = getCount() - 1;
			if (getLastVisiblePosition() == indexOfLastItem)
				result = true;
		}
		return result;
	}
}
