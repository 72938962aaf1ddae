/*
 * Callback that receives a chosen Integer value.
 */
package com.elmelia;

public interface IntegerCallback {
	void onSelected(Integer selected);
}
