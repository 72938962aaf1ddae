/*
 * Callback interface that delivers a single int value through onValue.
 */
package com.jalnetor.my.commons.callbacks;

@Deprecated
public interface IntCallback {
	void onValue(int value);
}
