/*
 * Hosts a single WallFragment in the wall layout and titles the screen with the wall string.
 */
package com.jalnetor.amigoconnect.facebook.user.activities;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityOneFragment;
import com.jalnetor.amigoconnect.facebook.user.fragments.WallFragment;
import com.jalnetor.yura.commons.ResourceHelper;

public class WallActivity extends ActivityOneFragment<WallFragment> {

	@Override
	protected int getLayoutId() {
		return R.layout.wall;
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.title_wall);
	}

	@Override
	protected int getFragmentContainerId() {
		// The container must be a view inside R.layout.wall, because the fragment is placed into
		// it.
		return R.id.wall;
	}
}
