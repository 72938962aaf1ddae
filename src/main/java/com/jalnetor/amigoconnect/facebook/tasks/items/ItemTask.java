/*
 * Base for tasks on a single item. The public constructor checks the item with shouldProcess and
 * posts the listener event if it passes. execute saves the item again only when the store already
 * holds an entity with the same id, then calls onSuccess. getListener returns null by default, so
 * no event is posted unless a subclass overrides it.
 */
package com.jalnetor.amigoconnect.facebook.tasks.items;

import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;

public abstract class ItemTask<T extends BaseObject> extends ValidatedTask<T> {

	protected T item;

	protected EventBase getListener() {
		return null;
	}

	/**
	 * Leaves item unset and skips validation, for subclasses such as DatedItemTask that set their
	 * own fields first.
	 */
	protected ItemTask() {
	}

	public ItemTask(T item) {
		this.item = item;

		if (validate()) {
			EventBase listener = getListener();
			if (listener != null) {
				listener.post();
			}
		}
	}

	@Override
	protected boolean validate() {
		valid = shouldProcess(item);
		return valid;
	}

	@Override
	protected void execute() throws Exception {
		if (!valid) {
			return;
		}

		// Only items already stored are saved again.
		T entity = getStore().findById(item.id);
		if (entity != null) {
			getStore().save(item);
		}

		// onSuccess runs whether or not a stored entity was found and saved.
		onSuccess();
	}

	protected void onSuccess() {
	}

	@Override
	public String toString() {
		if (item instanceof NamedObject) {
			return String.format("Obj: %s. %s", ((NamedObject) item).name, super.toString());
		}

		return super.toString();
	}

	protected abstract boolean shouldProcess(T item);

}
