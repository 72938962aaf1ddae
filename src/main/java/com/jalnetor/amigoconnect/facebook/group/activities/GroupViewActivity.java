/*
 * Displays one group in four tabs and refreshes them when doc or message events concern it. open()
 * queues a flag-reset task for the group before launching the screen with the group as its model.
 * setGroup() lets the base class handle the event first. It then reloads the tabs when a doc
 * update was swapped into the group's doc list, or when a message loader matches the group.
 * onModelReplaced carries the wall items from the old model over to the new one.
 */
package com.jalnetor.amigoconnect.facebook.group.activities;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.helpers.ActivityLauncher;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupUtils;
import com.jalnetor.amigoconnect.facebook.group.fragments.groupview.GroupInfoFragment;
import com.jalnetor.amigoconnect.facebook.group.fragments.groupview.GroupListFragment;
import com.jalnetor.amigoconnect.facebook.group.fragments.groupview.GroupTabsFragment;
import com.jalnetor.amigoconnect.facebook.group.fragments.groupview.GroupUsersFragment;
import com.jalnetor.amigoconnect.facebook.group.list.DocHolder;
import com.jalnetor.amigoconnect.facebook.group.list.GroupAdapter;
import com.jalnetor.amigoconnect.facebook.group.list.GroupMessageLoader;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityUnionFragments;
import com.jalnetor.amigoconnect.facebook.tabs.config.TabsConfig;
import com.jalnetor.yura.commons.ResourceHelper;

public class GroupViewActivity extends ActivityUnionFragments<Group> {

	public static final void open(MyActivity aActivity, Group aGroup) {
		GroupUtils.postGroupEvent(aGroup);
		ActivityLauncher.launchActivity(aActivity, GroupViewActivity.class, aGroup);
	}

	@Override
	public boolean isGroupAllowed(EventBase aEvent) {
		// Accepts doc and message-loader events, plus whatever the base class accepts.
		Boolean b = true //
				&& aEvent instanceof DocHolder //
				|| aEvent instanceof GroupMessageLoader //
				|| super.isGroupAllowed(aEvent) //
		;
		return b;
	}

	@Override
	public void setGroup(EventBase aEvent) {
		super.setGroup(aEvent);
		if (aEvent instanceof DocHolder) {
			DocHolder holder = (DocHolder) aEvent;
			GroupDoc doc = GroupUtils.docOf(holder);
			Group group = this.getModel();
			// isValidDocUpdate also puts the updated doc into group.docs; the tabs reload only
			// when it returns true.
			if (GroupUtils.isValidDocUpdate(group, doc))
				// Обновить документы в табе
				reloadTabs();
		} else //
		if (aEvent instanceof GroupMessageLoader) {
			GroupMessageLoader loader = (GroupMessageLoader) aEvent;
			Group group = getModel();
			// handleMatch decides whether the loaded messages belong to this group.
			if (loader.handleMatch(group))
				reloadTabs();
		}
	}

	@Override
	protected TabsConfig createTabsConfig() {
		TabsConfig config = new TabsConfig(this);
		config.titles = ResourceHelper.getStringArray(R.array.group_tabs);
		// Фрагменты
		config.fragmentClasses = new Class[] { GroupInfoFragment.class, GroupTabsFragment.class,
				GroupListFragment.class, GroupUsersFragment.class };
		return config;
	}

	@Override
	protected BaseRepository<Group> createModelLoader() {
		return Database2.groups;
	}

	@Override
	public int getContentId() {
		return R.string.group;
	}

	@Override
	protected Class<?> getEventClass() {
		// GroupAdapter.class is returned as this screen's event class, whereas the doc screen
		// returns null.
		return GroupAdapter.class;
	}

	@Override
	protected void onModelReplaced(Group aOldModel, Group aNewModel) {
		// The new model takes over the old model's wall items, replacing whatever the new object
		// held.
		aNewModel.wallItems = aOldModel.wallItems;
	}

}
