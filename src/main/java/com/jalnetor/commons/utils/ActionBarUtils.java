package com.jalnetor.commons.utils;

import android.view.MenuItem;

public class ActionBarUtils {

	/** showAsAction is one of the MenuItem.SHOW_AS_ACTION_* flags. */
	public static void setShowAsAction(MenuItem item, int showAsAction) {
		item.setShowAsAction(showAsAction);
	}
}
