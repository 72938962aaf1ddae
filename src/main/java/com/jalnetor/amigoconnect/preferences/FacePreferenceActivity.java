/*
 * Shows the preference screen built from the preferences XML and makes its "rules" entry open the
 * notification rules list. On the back key it records the press in AppState, then connects or
 * disconnects chat to match the current chat setting.
 */
package com.jalnetor.amigoconnect.preferences;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.app.AppState;
import com.jalnetor.amigoconnect.facebook.messages.chat.ChatManager;
import com.jalnetor.commons.inject.Injector;

public class FacePreferenceActivity extends PreferenceActivity {

	private PreferenceHolder holder = new PreferenceHolder();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// The theme is set before super.onCreate so that it applies to the views the activity
		// creates.
		setTheme(R.style.MyTheme);
		super.onCreate(pSavedInstanceState);
		addPreferencesFromResource(R.xml.preferences);

		// The lookup must come after addPreferencesFromResource, because before that
		// findPreference returns null and attaching the listener would fail.
		findRulesPreference();
		attachRulesClickListener();
	}

	private void findRulesPreference() {
		holder.preference = findPreference("rules");
	}

	private void attachRulesClickListener() {
		holder.preference.setOnPreferenceClickListener(new RulesPreferenceClickListener(this));
	}

	protected Context getContext() {
		return this;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppState.instance.setBackPressed(true);
			ChatManager chatManager = Injector.get(ChatManager.class);

			if (chatManager.isChatEnabled())
				chatManager.connect();
			else
				chatManager.disconnect();
		}

		// The key still goes to super, so back keeps its default behavior.
		return super.onKeyDown(keyCode, event);
	}

}
