/*
 * Forwards a click on one weekday button to the days dialog, which flips that fixed day in the
 * rule and redraws.
 */
package com.elmelia.rules.view;

import android.view.View;

class DayButtonListener implements View.OnClickListener {
	final RuleEditorDays owner;
	private final int dayOfWeek;

	DayButtonListener(RuleEditorDays owner, int dayOfWeek) {
		this.owner = owner;
		this.dayOfWeek = dayOfWeek;
	}

	@Override
	public void onClick(View v) {
		owner.toggleDay(dayOfWeek);
	}
}
