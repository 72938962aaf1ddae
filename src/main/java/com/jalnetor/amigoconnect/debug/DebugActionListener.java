/*
 * Callback that DebugAction.register looks up to report the action it passes in.
 */
package com.jalnetor.amigoconnect.debug;

public interface DebugActionListener {

	void onAction(DebugAction action);

}
