/*
 * Callback that receives a single boolean value through accept.
 */
package com.elmelia.callbacks;

public interface BooleanCallback {
	void accept(boolean value);
}
