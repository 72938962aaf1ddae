/*
 * A debug action that does nothing and returns 0 for any activity or arguments.
 */
package com.jalnetor.amigoconnect.debugtasks.diag;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.debug.DebugAction;

public class NoOpTask extends DebugAction {
	@Override
	public int executeWithArgs(ActivityWithProgress activity, Object... args) {
		return 0;
	}
}
