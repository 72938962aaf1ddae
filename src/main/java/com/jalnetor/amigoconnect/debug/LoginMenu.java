/*
 * Offers saved test logins as menu items and fills the login form with the chosen pair.
 * addLoginMenu loads logins.txt from the app directory into a flat array of alternating logins and
 * passwords. It adds one item per pair between two marker items, with ids counting up from 1000.
 * handleMenuItem turns an id from 1000 to 1100 back into an array index and writes both values
 * into the email and password fields of the activity that addLoginMenu stored.
 */
package com.jalnetor.amigoconnect.debug;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.helpers.MenuItemHelper;
import com.jalnetor.commons.utils.FileUtils;
import com.jalnetor.commons.utils.Lists;

import java.io.File;
import java.util.List;

public class LoginMenu {

	private MyActivity activity;
	private String logins[] = new String[0];

	public void addLoginMenu(MyActivity a, Menu menu) {
		// When no logins load, no items are added and activity stays unset.
		if (loadLogins() == false) {
			return;
		}
		activity = a;
		MenuItemHelper.addMenuItem(menu, "Logins >>>", -11);
		addLoginItems(menu);
		MenuItemHelper.addMenuItem(menu, "Logins <<<", -11);
	}

	public boolean handleMenuItem(MenuItem item) {
		boolean isMyItem;
		int itemId = item.getItemId();
		if (itemId < 1000) {
			isMyItem = false;
		} else if (itemId > 1100) {
			isMyItem = false;
		} else {
			// Id 1000 maps to index 0, and id 1002 to index 4, with the login at 4 and the
			// password at 5.
			int index = (item.getItemId() - 1000) * 2;
			fillLogin(logins[index + 0], logins[index + 1]);
			isMyItem = true;
		}
		return isMyItem;
	}

	private void fillLogin(String login, String pass) {
		EditText txtLogin = (EditText) activity.findViewById(R.id.face_login_email);
		EditText txtPass = (EditText) activity.findViewById(R.id.face_login_pass);
		txtLogin.setText(login);
		txtPass.setText(pass);
	}

	private void addLoginItems(Menu menu) {
		// Starts at 999 and is incremented before use, so the first item gets id 1000, matching
		// the base in handleMenuItem.
		int itemIndex = 999;
		for (int i = 0; i < logins.length; i += 2) {
			String login1 = logins[i + 0];
			itemIndex++;
			MenuItemHelper.addMenuItem(menu, login1, itemIndex);
		}
	}

	private boolean loadLogins() {
		File appDir = DebugUtils.getAppDir();
		File loginsFile = new File(appDir, "logins.txt");
		logins = parseLoginFile(loginsFile, true);
		return logins.length > 0;
	}

	public static String[] parseLoginFile(File loginsFile, boolean isDebugFile) {
		// A missing or unreadable file yields an empty array.
		if (loginsFile.exists() == false) {
			return new String[0];
		}
		String text;
		try {
			text = FileUtils.readText(loginsFile);
		} catch (Exception e) {
			e.printStackTrace();
			return new String[0];
		}

		if (isDebugFile) {
			// For the debug file, every backslash and double slash is stripped from the whole text
			// before it is split.
			text = text.replace("\\", "");
			text = text.replace("//", "");
		}

		// Both CRLF and bare LF breaks split entries.
		String lines[] = text.split("\r?\n");
		List<String> items = Lists.newArrayList();
		for (String line : lines) {
			line = line.trim();
			// Only lines that split on single spaces into exactly two tokens are kept: "user pass"
			// gives a pair, while a blank line, a lone "user" or "a  b" with two spaces is
			// skipped.
			String login[] = line.split(" ");
			if (login.length != 2) {
				continue;
			}
			items.add(login[0]);
			items.add(login[1]);
		}
		if (items.isEmpty()) {
			return new String[0];
		}

		return items.toArray(new String[0]);
	}

}
