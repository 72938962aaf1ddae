/*
 * Lists the group's docs in a ListView. onFirstLoad wires up the list, a GroupDocsAdapter and the
 * click listener, and onTabShown pushes group.docs into the adapter. The listener is built in the
 * constructor with this fragment as its owner, and it opens the tapped doc.
 */
package com.jalnetor.amigoconnect.facebook.group.fragments.groupview;

import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.group.activities.GroupViewActivity;
import com.jalnetor.amigoconnect.facebook.group.list2.GroupDocsAdapter;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.commons.utils.Lists;

public class GroupListFragment extends GroupBaseFragment {

	private AdapterView.OnItemClickListener	itemClickListener;

	public GroupListFragment() {
		itemClickListener = new DocClickListener(this);
	}

	@Override
	protected void onFirstLoad() {
		super.onFirstLoad();
		GroupViewActivity activity = getProgressActivity();
		if( activity == null )
			return;
		// The lookup relies on the list_view layout containing R.id.list_view.
		ListView view = (ListView) Lists.findView(this, R.id.list_view);
		// The adapter starts with no items. The onTabShown call at the end of this method fills it
		// once the group is loaded.
		adapter = new GroupDocsAdapter(null, activity);
		view.setAdapter(adapter);
		view.setOnItemClickListener(itemClickListener);
		onTabShown();
	}

	@Override
	public void onTabShown() {
		// onTabShown can be called before onFirstLoad has created the adapter, and nothing is done
		// in that case.
		if( adapter == null )
			return;
		Group group = getUnionPage();
		if( group == null )
			return;
		((GroupDocsAdapter) adapter).setItems(group.docs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.list_view;
	}

	@Override
	public boolean isEmpty() {
		Group group = getUnionPage();
		if( group == null )
			return false;
		// Only docs that are still null count as empty, so a loaded but zero-length list is
		// reported as not empty.
		return group.docs == null;
	}
}
