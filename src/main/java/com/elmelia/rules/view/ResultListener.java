package com.elmelia.rules.view;

import com.elmelia.IntegerCallback;

/**
 * Stores the LED colour chosen in the colour list.
 */
class ResultListener implements IntegerCallback {
	final RuleEditorActivity owner;

	ResultListener(RuleEditorActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onSelected(Integer selected) {
		owner.applyColor(selected);
	}
}
