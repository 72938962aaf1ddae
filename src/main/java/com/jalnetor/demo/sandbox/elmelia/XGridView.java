/*
 * GridView that passes each range of children about to be detached, with its adapter, to
 * ViewHelper.notifyChildrenDetached before the base class detaches them.
 */
package com.jalnetor.demo.sandbox.elmelia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class XGridView extends GridView {
	public XGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public XGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XGridView(Context context) {
		super(context);
	}

	@Override
	protected void detachViewsFromParent(int start, int count) {
		ViewHelper.notifyChildrenDetached(this, getAdapter(), start, count);
		super.detachViewsFromParent(start, count);
	}

}
