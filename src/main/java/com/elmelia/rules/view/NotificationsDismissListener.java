package com.elmelia.rules.view;

import android.content.DialogInterface;

/**
 * Redraws the editor once the notifications dialog has saved its flags.
 */
class NotificationsDismissListener implements DialogInterface.OnDismissListener {
	final RuleEditorActivity owner;

	NotificationsDismissListener(RuleEditorActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.refreshAll();
	}
}
