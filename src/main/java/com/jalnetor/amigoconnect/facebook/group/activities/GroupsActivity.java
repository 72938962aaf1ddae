/*
 * Lists every stored group and keeps the list in step with sync events. loadArguments() wires up
 * the list view, loads all groups from the database into a GroupListAdapter and queues a
 * pending-list task for them. setGroup() replaces the whole list on a GroupAdapter event and swaps
 * in one group on a SingleGroupAdapter event. It also pushes doc updates into the owning group's
 * doc list. refresh() runs a GroupSyncTask over the current groups.
 */
package com.jalnetor.amigoconnect.facebook.group.activities;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithClickableSpan;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.helpers.PhotoCollections;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupUtils;
import com.jalnetor.amigoconnect.facebook.group.list.BaseGroupAdapter;
import com.jalnetor.amigoconnect.facebook.group.list.DocHolder;
import com.jalnetor.amigoconnect.facebook.group.list.GroupAdapter;
import com.jalnetor.amigoconnect.facebook.group.list.SingleGroupAdapter;
import com.jalnetor.amigoconnect.facebook.group.list2.GroupListAdapter;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.group.tasks.GroupSyncTask;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.yura.commons.ResourceHelper;

import java.util.List;

public class GroupsActivity extends ActivityWithClickableSpan {

	/**
	 * Package-private so that GroupsItemClickListener can read the clicked item from it.
	 */
	GroupListAdapter adapter;

	private AdapterView.OnItemClickListener itemClickListener = new GroupsItemClickListener(this);

	@Override
	protected void loadArguments(Bundle savedInstanceState) {
		ListView view = (ListView) Lists.findView(this, R.id.list_view);
		view.setOnItemClickListener(itemClickListener);
		List<Group> aModel = Database2.groups.findAll();
		adapter = new GroupListAdapter(this, view, aModel);
		// The same adapter is also stored in the base class field, which the notifyDataSetChanged
		// calls below go through.
		super.adapter = adapter;

		GroupUtils.postGroupsEvent(aModel);
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.groups);
	}

	@Override
	public void setGroup(EventBase aEvent) {
		super.setGroup(aEvent);
		if (aEvent instanceof BaseGroupAdapter) {
			BaseGroupAdapter adapter = (BaseGroupAdapter) aEvent;
			List<Group> groups = adapter.getItems();
			if (aEvent instanceof GroupAdapter) {
				// Whole-list replacement: the new groups are shown and queued again as a pending
				// list.
				this.adapter.setItems(groups);
				super.adapter.notifyDataSetChanged();

				GroupUtils.postGroupsEvent(groups);
			} else //
			if (aEvent instanceof SingleGroupAdapter) {
				// A SingleGroupAdapter carries the updated group at index 0; an empty list would
				// throw here.
				Group updatedGroup = groups.get(0);
				Group oldGroup = FacebookListUtils.replaceById(this.adapter.getItems(), updatedGroup);
				// The list is redrawn only when a group with the same id was found and replaced;
				// an unknown group is not added.
				if (oldGroup != null)
					super.adapter.notifyDataSetChanged();
			}
		} else //
		if (aEvent instanceof DocHolder) {
			DocHolder holder = (DocHolder) aEvent;
			GroupDoc doc = GroupUtils.docOf(holder);
			List<Group> model = adapter.getItems();
			// doc.flags serves as the owning group's id.
			Group group = PhotoCollections.findById(model, doc.flags);
			// isValidDocUpdate is called for its effect of replacing the doc inside group.docs; no
			// redraw follows.
			if (group != null)
				GroupUtils.isValidDocUpdate(group, doc);
		}
	}

	@Override
	public boolean isGroupAllowed(EventBase aEvent) {
		return //
		aEvent instanceof BaseGroupAdapter //
				|| aEvent instanceof DocHolder //
				|| super.isGroupAllowed(aEvent) //
		;
	}

	@Override
	public void refresh() {
		try {
			SafeTask task = new GroupSyncTask(adapter.getItems(), this);
			runTask(task);
		} catch (Exception e) {
			// Any failure while building or starting the sync task is shown on the error screen
			// instead of propagating.
			ErrorActivity.show(this, e);
		}
	}

	@Override
	public boolean isEmpty() {
		// Only a null list counts as empty; an empty list does not.
		return adapter.getItems() == null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.list_view;
	}

	@Override
	public boolean isLoading() {
		return true;
	}
}
