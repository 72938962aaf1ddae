/*
 * Shows one group document in two tabs and keeps it current while sync events arrive. open() fills
 * in the doc's text from the disk cache when it is missing, queues a flag-clear task for the doc
 * and launches this screen with the doc as its model. setGroup() reacts to three event kinds. A
 * refreshed group list swaps in the matching doc or clears the model. A single doc update replaces
 * the model only when it is the doc on screen. A matching text loader triggers a tab reload. The
 * base class sees each event only after this handling.
 */
package com.jalnetor.amigoconnect.facebook.group.activities;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.helpers.PhotoCollections;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.helpers.ActivityLauncher;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupDocStorage;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupUtils;
import com.jalnetor.amigoconnect.facebook.group.fragments.docview.DocViewFragment;
import com.jalnetor.amigoconnect.facebook.group.fragments.docview.GroupDocFragment;
import com.jalnetor.amigoconnect.facebook.group.list.DocHolder;
import com.jalnetor.amigoconnect.facebook.group.list.GroupAdapter;
import com.jalnetor.amigoconnect.facebook.group.list.GroupTextLoader;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityUnionFragments;
import com.jalnetor.amigoconnect.facebook.tabs.config.TabsConfig;
import com.jalnetor.yura.commons.ResourceHelper;

public class GroupDocViewActivity extends ActivityUnionFragments<GroupDoc> {

	/**
	 * aPosition indexes aGroup.docs directly, so it must be in range or List.get throws.
	 */
	public static final void open(MyActivity aActivity, Group aGroup, int aPosition) {
		// Данны по документу
		GroupDoc doc = aGroup.docs.get(aPosition);

		// Прочитаем текст документа
		if (doc.subject == null) {
			// Text is read only when the subject is still null; a missing cache file leaves it
			// null.
			GroupDocStorage storage = Database2.groups.getDocs().getCache();
			doc.subject = storage.readDocText(aGroup, doc);
		}

		GroupUtils.postDocEvent(doc);
		ActivityLauncher.launchActivity(aActivity, GroupDocViewActivity.class, doc);
	}

	@Override
	protected TabsConfig createTabsConfig() {
		TabsConfig config = new TabsConfig(this);
		config.titles = ResourceHelper.getStringArray(R.array.group_doc_tabs);
		config.fragmentClasses = new Class[] { DocViewFragment.class, GroupDocFragment.class };
		return config;
	}

	@Override
	protected BaseRepository<GroupDoc> createModelLoader() {
		return Database2.groups.getDocs();
	}

	@Override
	public int getContentId() {
		return R.string.document;
	}

	@Override
	protected Class<?> getEventClass() {
		return null;
	}

	@Override
	public boolean isGroupAllowed(EventBase aEvent) {
		// True for the three doc-related event types or for anything the base class accepts; the
		// leading true does not change the result.
		Boolean b = true //
				&& aEvent instanceof GroupAdapter //
				|| aEvent instanceof DocHolder //
				|| aEvent instanceof GroupTextLoader //
				|| super.isGroupAllowed(aEvent) //
		;
		return b;
	}

	@Override
	public void setGroup(EventBase aEvent) {
		if (aEvent instanceof GroupAdapter) {
			GroupAdapter adapter = (GroupAdapter) aEvent;
			updateDocFromGroup(adapter);
		} else //
		if (aEvent instanceof DocHolder) {
			DocHolder holder = (DocHolder) aEvent;
			GroupDoc doc = GroupUtils.docOf(holder);
			// A doc event for another document is ignored, and once the model has become null,
			// later updates do not bring it back.
			GroupDoc model = getModel();
			// Если документ все еще на экране (изменима на экране)
			if (model != null && model.objectId.equals(doc.objectId))
				setModel(doc);
		} else //
		if (aEvent instanceof GroupTextLoader) {
			GroupTextLoader loader = (GroupTextLoader) aEvent;
			GroupDoc doc = getModel();
			// handleMatch decides whether the loaded text belongs to this doc; only then are the
			// tabs rebuilt.
			if (loader.handleMatch(doc))
				reloadTabs();
		}
		// This runs after the local handling, so the base class sees the model already replaced.
		super.setGroup(aEvent);
	}

	private void updateDocFromGroup(GroupAdapter aAdapter) {
		GroupDoc doc = this.getModel();
		if (doc != null) {
			// doc.flags is used here as the id of the owning group when searching the adapter's
			// groups.
			Group group = PhotoCollections.findById(aAdapter.getItems(), doc.flags);
			if (group != null && group.docs != null) {
				// For example, with doc X in group G: if G is still listed and still holds X, the
				// fresh X becomes the model; if G or X is gone, the model becomes null.
				GroupDoc newDoc = FacebookListUtils.findByObjectId(group.docs, doc.objectId);
				if (newDoc != null) {
					// The local read state and outdated mark are carried over so the new doc keeps them.
					newDoc.status = doc.status;
					newDoc.outdated = doc.outdated;
					setModel(newDoc);
					return;
				}
			}

			// Документа больше нет в группе
			setModel(null);
		}
	}

}
