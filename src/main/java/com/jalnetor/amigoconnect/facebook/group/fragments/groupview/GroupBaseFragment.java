/*
 * A base for the group view tabs that fixes the activity type to GroupViewActivity and the page
 * type to Group. Subclasses that don't override createLoadTask load through the task GroupUtils
 * builds for the fragment.
 */
package com.jalnetor.amigoconnect.facebook.group.fragments.groupview;

import com.jalnetor.amigoconnect.facebook.group.activities.GroupViewActivity;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupUtils;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.UnionTabFragment;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;

public abstract class GroupBaseFragment extends
		UnionTabFragment<GroupViewActivity, Group> {

	@Override
	protected SafeTask createLoadTask() {
		return GroupUtils.createFragmentTask(this);
	}
}
