package com.jalnetor.commons.actionbar;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Action bar settings of an ActionBarActivity.
 */
public class ActionBarHelper {

	private final Activity activity;

	ActionBarHelper(Activity activity) {
		this.activity = activity;
	}

	/** Shows the up arrow at the action bar's home icon. */
	public void setDisplayHomeAsUpEnabled(boolean enabled) {
		ActionBar actionBar = activity.getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(enabled);
		}
	}

	/** Shows or hides the busy indicator in the action bar. */
	@SuppressWarnings("deprecation")
	public void setProgressVisible(boolean visible) {
		activity.setProgressBarIndeterminateVisibility(visible);
	}
}
