/*
 * Callback that takes no arguments and returns nothing, invoked through call.
 */
package com.elmelia.callbacks;

public interface VoidCallback {
	void call();
}
