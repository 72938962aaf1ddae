/*
 * Records each id passed to onItem in arrival order and ignores the local id. onRefresh and the
 * other handler methods are left to subclasses.
 */
package com.jalnetor.amigoconnect.database.sync;

import com.jalnetor.amigoconnect.facebook.callbacks.events.ItemHandler;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

public abstract class UpdateRecorder implements ItemHandler {
	protected final List<String> names = Lists.newList();

	@Override
	public void onItem(String id, Integer localId) {
		names.add(id);
	}
}
