/*
 * Told that count children of vg, from index start, are being detached.
 */
package com.jalnetor.demo.sandbox.elmelia;

import android.view.ViewGroup;

public interface ViewDetachListener {
	void onChildrenDetached(ViewGroup vg, int start, int count);
}
