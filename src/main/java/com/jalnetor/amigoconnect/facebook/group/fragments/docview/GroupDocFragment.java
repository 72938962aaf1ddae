/*
 * A list tab for a group doc that hands list setup, loading and data application to a
 * PostsListController. Load tasks come from the controller, and task events go back to it through
 * applyData. Each loaded doc posts a tab indicator update carrying the latest date found among its
 * comments. docTabs is set only in onCreate, so every later override depends on onCreate having
 * run first.
 */
package com.jalnetor.amigoconnect.facebook.group.fragments.docview;

import android.os.Bundle;

import java.util.Date;

import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.group.activities.GroupDocViewActivity;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupUtils;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.tabs.PostsListController;
import com.jalnetor.amigoconnect.facebook.tabs.callbacks.WallItemCallback;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.UnionTabFragment;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;

public class GroupDocFragment extends
		UnionTabFragment<GroupDocViewActivity, GroupDoc> {
	private PostsListController<GroupDoc>	docTabs;

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		// Created after super.onCreate. Until this line docTabs is null.
		docTabs = new PostsListController<GroupDoc>(this,
				new WallItemCallback<GroupDoc>() {

					@Override
					public void onWallItemLoaded( GroupDoc doc ) {
						// The timestamp comes from the doc's comments, not from the doc itself,
						// and is passed along with the doc.
						Date timestamp = FacebookUtils
								.findLastGroupDate(doc.comments);
						GroupUtils.postDocUpdate(getTabIndicator(), doc,
								timestamp);
					}
				});
	}

	@Override
	protected void onFirstLoad() {
		super.onFirstLoad();
		// The adapter the base class uses is the list the controller builds.
		adapter = docTabs.initList();
	}

	@Override
	public void onEvent( Task task ) {
		docTabs.applyData(task);
	}

	@Override
	protected SafeTask createLoadTask() {
		return docTabs.createLoader();
	}

	@Override
	public boolean isEmpty() {
		return docTabs.hasNoItems();
	}

	@Override
	protected int getLayoutId() {
		return docTabs.getLayoutId();
	}
}
