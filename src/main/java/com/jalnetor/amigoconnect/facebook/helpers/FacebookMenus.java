package com.jalnetor.amigoconnect.facebook.helpers;

import android.view.Menu;

import com.jalnetor.amigoconnect.R;

public class FacebookMenus {

	/**
	 * Both items use the plus icon, which is also their item id, and show in the action bar if
	 * there is room.
	 */
	public static void addNewAlbumItem(Menu aMenu) {
		MenuItemHelper.addMenuItem(aMenu, R.drawable.plus, "New album", 1);
	}

	public static void addAddEventItem(Menu aMenu) {
		MenuItemHelper.addMenuItem(aMenu, R.drawable.plus, "Add event", 1);
	}

}
