package com.elmelia.rules.view;

import android.content.DialogInterface;

/**
 * Redraws the editor once the days dialog closes.
 */
class DaysChangedListener implements DialogInterface.OnDismissListener {
	final RuleEditorActivity owner;

	DaysChangedListener(RuleEditorActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.refreshAll();
	}
}
