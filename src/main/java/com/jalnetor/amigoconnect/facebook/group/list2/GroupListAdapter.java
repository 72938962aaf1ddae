/*
 * Shows groups in a filterable list. Matching looks at both name and name2. Each time the data
 * changes, a parallel list of search keys is rebuilt from the filtered groups before the base
 * class is notified. Each row takes its description from that list at its own position. The rows
 * are filled with the owner, the name, the created date, the account picture and an unseen state.
 */
package com.jalnetor.amigoconnect.facebook.group.list2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.util.DateFormatter;
import com.jalnetor.amigoconnect.facebook.bars.ButtonStyles;
import com.jalnetor.amigoconnect.facebook.bars.list.FilteredListAdapter;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.views.GroupItemHolder;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.ViewUtils;

import java.util.List;

public class GroupListAdapter extends FilteredListAdapter<Group> {
	/**
	 * One entry per filtered group, in the same order, holding up to the first three lines of
	 * name2. It stays null until applyFilter first runs on a non-empty list.
	 */
	private List<String> searchKeys;

	public GroupListAdapter(ActivityWithProgress aActivity, AbsListView aGridView, List<Group> aList) {
		super(aActivity, aGridView, aList);
	}

	@Override
	public void notifyDataSetChanged() {
		// The keys are rebuilt before super.notifyDataSetChanged so that rows drawn by the refresh
		// already find keys that are in step with filtered.
		if (filtered != null)
			applyFilter(filtered);
		super.notifyDataSetChanged();
	}

	@Override
	protected View createItemView(int aPosition, View aView, ViewGroup aParent) {
		View v = Lists.inflate(aView, aParent, inflater, R.layout.groups_item);

		Group item = getItem(aPosition);

		GroupItemHolder h;
		if (aView == null)
			h = new GroupItemHolder(v);
		else
			h = (GroupItemHolder) v.getTag();

		FacebookUser.bindUserView(item.owner, h.ownerView, activity);
		h.nameView.setText(item.name);
		h.dateView.setText(DateFormatter.formatDateTime(item.created));

		item.account.show(h.facePicture, activity, true, true);
		h.facePicture.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		// The row position indexes searchKeys directly, so searchKeys must have been built from
		// the list that supplies getItem, with at least aPosition + 1 entries.
		String s = searchKeys.get(aPosition);
		ViewUtils.setTextOrHide(h.descView, s);

		ButtonStyles.setUnseenState(v, (item.role & Group.FLAG_NEW) != 0);
		return v;
	}

	private void applyFilter(List<Group> aList) {
		// An empty list returns early and leaves the previous keys in place rather than clearing
		// them.
		if (CollectionUtils.areAllEmpty(aList))
			return;
		searchKeys = Lists.newList();
		for (Group group : aList) {
			// A name2 of five lines yields a key holding only its first three lines.
			String value = StringUtils.firstLines(group.name2, 3);
			searchKeys.add(value);
		}
	}

	@Override
	protected boolean matchesItem(String aFilter, Group aValue) {
		// A group passes the filter if either its name or name2 matches, for example a group whose
		// name misses but whose name2 contains the filter text.
		return matches(aFilter, aValue.name) || matches(aFilter, aValue.name2);
	}
}
