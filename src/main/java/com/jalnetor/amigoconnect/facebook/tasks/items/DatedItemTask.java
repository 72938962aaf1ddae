/*
 * ItemTask variant that also keeps a date; its constructor validates the item and posts the
 * listener event when it passes.
 */
package com.jalnetor.amigoconnect.facebook.tasks.items;

import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;

import java.util.Date;

public abstract class DatedItemTask<T extends BaseObject> extends ItemTask<T> {

	protected final Date date;

	/**
	 * item and date are set before validate, so shouldProcess and getListener can read both.
	 */
	public DatedItemTask(T item, Date date) {
		this.item = item;
		this.date = date;

		if (validate()) {
			EventBase listener = getListener();
			if (listener != null) {
				listener.post();
			}
		}
	}

}
