/*
 * Holds a tabbed screen's settings: the menu activity and optional int callback, fixed at
 * construction, plus fragment classes and titles that are set afterwards.
 */
package com.jalnetor.amigoconnect.facebook.tabs.config;

import com.jalnetor.amigoconnect.activity.ActivityWithMenu;
import com.jalnetor.amigoconnect.facebook.callbacks.status.IntListener;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.TabFragment;

public class TabsConfig {
	public final ActivityWithMenu	menu;
	public final IntListener		callback;

	public Class<? extends TabFragment>[] fragmentClasses;
	public String[] titles;
	
	public TabsConfig(ActivityWithMenu menu) {
		// With this constructor the callback is null.
		this(menu, null);
	}

	public TabsConfig(ActivityWithMenu menu, IntListener callback) {
		this.menu = menu;
		this.callback = callback;
	}
}
