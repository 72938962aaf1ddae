package com.elmelia.rules.view;

import android.widget.CompoundButton;

/**
 * Any checkbox change saves all four flags.
 */
class NotificationChangeListener implements CompoundButton.OnCheckedChangeListener {
	final RuleEditorNotifications owner;

	NotificationChangeListener(RuleEditorNotifications owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.saveToRule();
	}
}
