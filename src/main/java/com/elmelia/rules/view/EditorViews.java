package com.elmelia.rules.view;

import android.preference.Preference;

/**
 * Preferences of the rule editor, found by key in findPreferences.
 */
class EditorViews {

	public Preference ruleName;
	public RuleEditorDays ruleDays;
	public Preference ruleTime;
	public Preference ruleAccounts;
	public RuleEditorNotifications ruleNotifications;
	public Preference notificationSound;
	public Preference notificationColor;

}
