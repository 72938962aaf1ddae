package com.jalnetor.amigoconnect.facebook.helpers;

import android.view.Menu;

import com.jalnetor.amigoconnect.R;

public class FacebookMenus {

	/**
	 * Both items share the same icon and order 1.
	 */
	public static void addNewAlbumItem(Menu aMenu) {
		MenuUtils.addItem(aMenu, R.drawable.plus, "New album", 1);
	}

	public static void addAddEventItem(Menu aMenu) {
		MenuUtils.addItem(aMenu, R.drawable.plus, "Add event", 1);
	}

}
