/*
 * Gallery that logs each range of children about to be detached and passes it, with its adapter,
 * to ViewHelper.notifyChildrenDetached before the base class detaches them, so those children are
 * still reachable by index meanwhile.
 */
package com.jalnetor.demo.sandbox.elmelia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

import com.jalnetor.commons.diagnostic.Track;

public class XGallery extends Gallery {
	public XGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public XGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XGallery(Context context) {
		super(context);
	}
	
	@Override
	protected void detachViewsFromParent(int start, int count) {
		Track.me("Dev", "detachViewsFromParent. Start = %d. Count = %d", start, count);
		ViewHelper.notifyChildrenDetached(this, getAdapter(), start, count);
		super.detachViewsFromParent(start, count);
	}

}
