/*
 * Copies the end picker's hour and minute into the rule's end time, saves the rule and redraws the
 * editor, which ignores redraws nested inside its own.
 */
package com.elmelia.rules.view;

import android.widget.TimePicker;

class EndTimeListener implements TimePicker.OnTimeChangedListener {
	final RuleEditorTime owner;

	EndTimeListener(RuleEditorTime owner) {
		this.owner = owner;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hour, int minute) {
		owner.rule.endTime.setHours(hour);
		owner.rule.endTime.setMinutes(minute);
		owner.rule.save();
		owner.refreshViews();
	}
}
