/*
 * An UpdateRecorder whose refresh step does nothing.
 */
package com.jalnetor.amigoconnect.facebook.group.docs;

import com.jalnetor.amigoconnect.database.sync.UpdateRecorder;

public class EmptyGroupTask extends UpdateRecorder {
	@Override
	public void onRefresh() {
	}
}
