/*
 * Tabbed activity built around one NamedObject model, which is resolved lazily through the
 * subclass's repository and shown in the title. When a group event of exactly the subclass's event
 * class arrives, the model is swapped for the item with the same objectId and every created tab is
 * refreshed. Other events pass to the tab routing in the parent class.
 */
package com.jalnetor.amigoconnect.facebook.tabs.activities;

import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.helpers.ActivityLauncher;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.sync.event.ItemsEvent;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.ResourceHelper;

public abstract class ActivityUnionFragments<T extends NamedObject> extends ActivityWithTabs {

	private T model;

	public T getModel() {
		// Resolved only while the field is null, so after loadModel finds no match the next call
		// resolves the model again from the repository.
		return model == null ? (model = (T) ActivityLauncher.resolveCurrentObject(this, createModelLoader())) : model;
	}

	protected abstract Class<?> getEventClass();

	protected abstract BaseRepository<T> createModelLoader();

	public void setModel(T value) {
		model = value;
		reloadTabs();
	}

	@Override
	protected String getTitleText() {
		String title = ResourceHelper.getString(getContentId());
		T model2 = getModel();
		// getModel is dereferenced directly, so it must not return null here; with title "Group"
		// and name "Team" this gives "Group - Team", and an empty name gives "Group".
		return StringUtils.isNullOrEmpty(model2.name) ? title : String.format("%s - %s", title, model2.name);
	}

	public abstract int getContentId();

	@Override
	public boolean isGroupAllowed(EventBase eventBase) {
		return isRelevantEvent(eventBase) || super.isGroupAllowed(eventBase);
	}

	@Override
	public void setGroup(EventBase eventBase) {
		// Relevant events stop here and are not forwarded to the tabs; only the tab refresh in
		// loadModel reaches them.
		if (isRelevantEvent(eventBase))
			loadModel((ItemsEvent<T>) eventBase);
		else
			super.setGroup(eventBase);
	}

	// Replaces the model with its counterpart from the event; the model becomes null when none matches
	protected boolean loadModel(ItemsEvent<T> event) {
		NamedObject found = FacebookListUtils.findByObjectId(event.getItems(), getModel().objectId);
		if (found != null)
			onModelReplaced(model, (T) found);
		model = (T) found;
		reloadTabs();
		return found != null;
	}

	protected void onModelReplaced(T oldModel, T newModel) {
	}

	private boolean isRelevantEvent(EventBase eventBase) {
		Class<?> klass = getEventClass();
		// Needs an exact class match, so a subclass of the event class does not count as relevant.
		return klass == null ? false : eventBase.getClass().equals(klass);
	}
}
