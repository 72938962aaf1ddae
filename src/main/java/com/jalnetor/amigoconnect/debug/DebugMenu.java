/*
 * Adds debug entries to an activity's options menu and dispatches their selection. addMenuItems
 * always adds the entry that opens DebugDialog and adds saved login shortcuts on the Facebook
 * login screen. In debug mode with log tracks enabled, it also reads a quick-action class name
 * from debug.txt in the app directory. onMenuItemSelected routes the two debug ids, then offers
 * the item to LoginMenu, and returns false only when nothing claimed it. The quick item exists
 * only after addQuickDebugItem has stored the class name that runQuickDebugAction later loads.
 */
package com.jalnetor.amigoconnect.debug;

import android.app.Dialog;
import android.view.Menu;
import android.view.MenuItem;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithMenu;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.helpers.MenuItemHelper;
import com.jalnetor.amigoconnect.facebook.login.activity.FacebookLoginActivity;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.ui.Toaster;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;

public class DebugMenu {

	private MyActivity activity;
	private final LoginMenu loginMenu = new LoginMenu();
	private String quickDebugActionClass;

	public DebugMenu(MyActivity a) {
		activity = a;
	}

	public void addMenuItems(Menu menu) {
		menu.add(0, R.id.menu_debug, 0, "<< Debug >>");

		if (activity instanceof FacebookLoginActivity) {
			loginMenu.addLoginMenu(activity, menu);
		}

		if (DebugUtils.isDebugMode()) {
			DebugSettings settings = Injector.get(DebugSettings.class);
			if (settings.isLogTracksEnabled()) {
				addQuickDebugItem(menu);
			}
		}
	}

	private void addQuickDebugItem(Menu menu) {
		File dir = DebugUtils.getAppDir();
		File www = new File(dir, "debug.txt");
		if (!www.exists()) {
			return;
		}
		Properties ini = new Properties();
		// The file is read as Java properties, so a line of the form
		// QuickDebugMenuActionClass=<fully qualified class name> sets the name.
		try (FileInputStream in = new FileInputStream(www)) {
			ini.load(in);

			quickDebugActionClass = ini.getProperty("QuickDebugMenuActionClass");
		} catch (Exception e) {
			Toaster.showToast("Something wrong in file debug.menu.txt");
			return;
		}
		if (quickDebugActionClass == null) {
			return;
		}

		String title = String.format("Quick debug option: %s", quickDebugActionClass);
		MenuItemHelper.addMenuItem(menu, R.drawable.debug, title, R.id.menu_debug_quick, 2);
	}

	public boolean onMenuItemSelected(ActivityWithMenu activity, MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.menu_debug) {
			showDebugDialog();
		} else if (id == R.id.menu_debug_quick) {
			runQuickDebugAction(item, activity);
		} else if (loginMenu.handleMenuItem(item)) {
			// processed
		} else {
			return false;
		}

		return true;
	}

	private void showDebugDialog() {
		Dialog dialog = new DebugDialog(activity);
		dialog.show();
	}

	private void runQuickDebugAction(MenuItem item, ActivityWithMenu main) {
		// Special case
		if (Lists.equal(quickDebugActionClass, "DebugActions")) {
			showDebugDialog();
			return;
		}

		Class<?> clazz;
		try {
			clazz = Class.forName(quickDebugActionClass);
		} catch (ClassNotFoundException e) {
			Toaster.showFormatted("Cann't find class: %s", quickDebugActionClass);
			// Hiding the item keeps a class that can't be found from being offered again in this
			// menu.
			item.setVisible(false);
			return;
		}

		try {
			// The class needs a public no-argument constructor and a public
			// simpleExecute(ActivityWithProgress) method, which receives main; any failure here is
			// tracked and hides the item.
			Object object = clazz.newInstance();
			Method method = clazz.getMethod("simpleExecute", ActivityWithProgress.class);
			method.invoke(object, main);
		} catch (Exception e) {
			Track.it(e);
			Toaster.showToast("Error on call method");
			item.setVisible(false);
		}
	}

}
