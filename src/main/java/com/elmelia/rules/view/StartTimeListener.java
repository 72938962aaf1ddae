/*
 * Copies the start picker's hour and minute into the rule's start time, saves the rule and redraws
 * the editor, whose guard makes redraws nested inside its own return at once.
 */
package com.elmelia.rules.view;

import android.widget.TimePicker;

class StartTimeListener implements TimePicker.OnTimeChangedListener {
	final RuleEditorTime owner;

	StartTimeListener(RuleEditorTime owner) {
		this.owner = owner;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hour, int minute) {
		owner.rule.startTime.setHours(hour);
		owner.rule.startTime.setMinutes(minute);
		owner.rule.save();
		owner.refreshViews();
	}
}
