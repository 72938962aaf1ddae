/*
 * Shows group details by binding the loaded Group into a GroupDetailView, and sets two tab
 * highlights from it. onLoad creates the view and then calls onTabShown directly, and onTabShown
 * does nothing until the group is loaded.
 */
package com.jalnetor.amigoconnect.facebook.group.fragments.groupview;

import android.os.Bundle;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.bars.ButtonStyles;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.views.GroupDetailView;
import com.viewpagerindicator.TabPageIndicator;

public class GroupInfoFragment extends GroupBaseFragment {

	private GroupDetailView	info;

	@Override
	public void onLoad( Bundle savedInstanceState ) {
		info = new GroupDetailView(getProgressActivity());
		onTabShown();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.group_view;
	}

	@Override
	public void onTabShown() {
		Group group = getUnionPage();
		if( group != null ) {
			info.bind(group);
			TabPageIndicator tabs = getTabIndicator();
			// Tab 1 follows bit value 2 of role, and tab 2 follows bit value 1 of flags. For
			// example, role 6 with flags 4 highlights tab 1 only.
			ButtonStyles.setTabHighlight(tabs, 1, (group.role & 2) == 2);
			ButtonStyles.setTabHighlight(tabs, 2, (group.getFlags() & 1) == 1);
		}
	}

}
