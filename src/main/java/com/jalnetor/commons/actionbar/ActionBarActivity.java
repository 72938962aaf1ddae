package com.jalnetor.commons.actionbar;

import com.jalnetor.activity.MyActivity;

/**
 * Base of the app's screens with an action bar.
 */
public class ActionBarActivity extends MyActivity {

	private ActionBarHelper actionBarHelper;

	public ActionBarHelper getActionBarHelper() {
		if (actionBarHelper == null) {
			actionBarHelper = new ActionBarHelper(this);
		}
		return actionBarHelper;
	}

	/** This screen, for code that hands on the activity from inside its listeners. */
	public ActionBarActivity getActivity() {
		return this;
	}
}
