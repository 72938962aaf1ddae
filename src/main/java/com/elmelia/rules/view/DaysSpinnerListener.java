/*
 * Passes the preset spinner's position to the days dialog, where 0 to 2 replace the rule's days
 * with a preset and 3 keeps them.
 */
package com.elmelia.rules.view;

import android.view.View;
import android.widget.AdapterView;

class DaysSpinnerListener implements AdapterView.OnItemSelectedListener {
	final RuleEditorDays owner;

	DaysSpinnerListener(RuleEditorDays owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.onPresetSelected(position);
	}

	/**
	 * With no selection, the rule's days are left as they are.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
