package com.elmelia;

import android.content.DialogInterface;

/**
 * OK button of the LED colour list: passes the checked colour to the picker's listener.
 */
class AccountViewHolder implements DialogInterface.OnClickListener {
	private final RadioPicker picker;

	AccountViewHolder(RadioPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		picker.notifyListener((Integer) picker.dialog.getSelectedItem());
	}
}
