/*
 * Debug dialog for developer flags. executeWithArgs gets DebugSettings from the injector, inflates
 * the parameters layout and hands it to DebugFlagsHolder. bindViews copies each stored flag into
 * its checkbox before attaching the listeners, so setting the initial state fires none of them.
 * The logcat button's label is the only record of logcat state that the toggle reads; each toggle
 * flips the label, stores the new flag and starts or stops LogcatManager.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.debug.DebugAction;
import com.jalnetor.amigoconnect.debug.DebugSettings;
import com.jalnetor.amigoconnect.debuglogcat.LogcatManager;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.ui.dialog.DialogHolder;

public class LogcatDebugPage extends DebugAction {

	private DialogHolder layoutHolder;
	private DebugFlagsHolder flagsHolder;
	/**
	 * Set in executeWithArgs before bindViews, which reads it for every checkbox.
	 */
	DebugSettings settings;

	@Override
	public int executeWithArgs(ActivityWithProgress activity, Object... objects) {
		// Must come before bindViews, which reads settings immediately.
		settings = Injector.get(DebugSettings.class);
		layoutHolder = DialogHelper.createDialog(activity, R.layout.debug_parameters);
		bindViews(layoutHolder.view);
		return 0;
	}

	private void bindViews(View root) {
		flagsHolder = new DebugFlagsHolder(root);
		// The initial label is chosen from the boolean that settings.openPreferences() returns.
		showLogcatLabel(settings.openPreferences());
		flagsHolder.albumsSyncCheck.setChecked(settings.isAlbumSyncEnabled());
		flagsHolder.profilesSyncCheck.setChecked(settings.isProfileSyncEnabled());
		flagsHolder.eventsSyncCheck.setChecked(settings.isEventSyncEnabled());
		flagsHolder.groupsSyncCheck.setChecked(settings.isGroupSyncEnabled());
		flagsHolder.tracksEnableCheck.setChecked(settings.isLogTracksEnabled());
		flagsHolder.httpLogsEnableCheck.setChecked(settings.isHttpLogsEnabled());
		flagsHolder.disableDbWriteCheck.setChecked(settings.isDbWriteDisabled());
		flagsHolder.logcatButton.setOnClickListener(new GroupsButtonListener(this));
		flagsHolder.albumsSyncCheck.setOnCheckedChangeListener(new GroupsCheckListenerB(this));
		flagsHolder.profilesSyncCheck.setOnCheckedChangeListener(new GroupsCheckListenerC(this));
		flagsHolder.eventsSyncCheck.setOnCheckedChangeListener(new GroupsCheckListenerD(this));
		flagsHolder.groupsSyncCheck.setOnCheckedChangeListener(new GroupsCheckListenerF(this));
		flagsHolder.tracksEnableCheck.setOnCheckedChangeListener(new GroupsCheckListenerE(this));
		flagsHolder.httpLogsEnableCheck.setOnCheckedChangeListener(new ToggleListener(this));
		flagsHolder.disableDbWriteCheck.setOnCheckedChangeListener(new GroupsCheckListenerG(this));
	}

	// Lets the listeners of this package toggle logcat.
	static void access$2000(LogcatDebugPage page) {
		page.toggleLogcat();
	}

	private void toggleLogcat() {
		// State is read back from the label. "Enable logcat" means logcat is off, so the press
		// turns it on; any other text turns it off. Changing the strings in showLogcatLabel
		// without changing this comparison breaks the toggle.
		String text = (String) flagsHolder.logcatButton.getText();
		boolean needEnable = "Enable logcat".equals(text);
		showLogcatLabel(needEnable);
		// The label and the stored flag are updated before LogcatManager starts or stops.
		settings.setLogcatEnabled(needEnable);
		if (needEnable)
			LogcatManager.getInstance().start();
		else
			LogcatManager.getInstance().stop();
	}

	private void showLogcatLabel(boolean isEnabled) {
		// True shows "Disable logcat" and false shows "Enable logcat", which is the exact text
		// that toggleLogcat compares against.
		String text = isEnabled ? "Disable logcat" : "Enable logcat";
		flagsHolder.logcatButton.setText(text);
	}
}
