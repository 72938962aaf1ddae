/*
 * The wall items tab of a group, which hands list building, loading and data application to a
 * CommentsListController created in onCreate. Each loaded group posts a tab update carrying the
 * latest date among its wall items. onFirstLoad also posts an update with a null date when the
 * group already has wall items at that point.
 */
package com.jalnetor.amigoconnect.facebook.group.fragments.groupview;

import android.os.Bundle;

import java.util.Collection;
import java.util.Date;

import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupUtils;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.tabs.CommentsListController;
import com.jalnetor.amigoconnect.facebook.tabs.callbacks.ItemCallback;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.yura.commons.util.CollectionUtils;

public class GroupTabsFragment extends GroupBaseFragment {

	private CommentsListController<Group>	tabs;

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		// tabs stays null until this line, so onFirstLoad, onEvent, createLoadTask, isEmpty and
		// getLayoutId all need onCreate to have run.
		tabs = new CommentsListController<Group>(this,
				new ItemCallback<Group>() {

					@Override
					public void onItemLoaded( Group value ) {
						Date timestamp = FacebookUtils.findLastDate(value.wallItems);
						GroupUtils.postGroupUpdate(getTabIndicator(), value,
								timestamp);
					}
				});
	}

	@Override
	protected void onFirstLoad() {
		super.onFirstLoad();
		adapter = tabs.initList();
		Group group = getUnionPage();
		if( group == null )
			return;
		// The check gets a single-element array, so it depends on group.wallItems alone.
		if( CollectionUtils
				.notAllEmpty(new Collection[] { group.wallItems }) )
			GroupUtils.postGroupUpdate(getTabIndicator(), group, null);
	}

	@Override
	public void onEvent( Task task ) {
		tabs.applyData(task);
	}

	@Override
	protected SafeTask createLoadTask() {
		return tabs.createLoader();
	}

	@Override
	public boolean isEmpty() {
		return tabs.hasNoItems();
	}

	@Override
	protected int getLayoutId() {
		return tabs.getLayoutId();
	}
}
