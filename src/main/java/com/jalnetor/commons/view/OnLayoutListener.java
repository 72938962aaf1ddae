/*
 * Callback for a layout pass: the changed flag and the new bounds.
 */
package com.jalnetor.commons.view;

public interface OnLayoutListener {
	void onLayoutChanged(boolean changed, int left, int top, int right, int bottom);
}
