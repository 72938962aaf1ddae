/*
 * Click listener that opens the owning picker's dialog whenever the button is tapped.
 */
package com.jalnetor.yura.commons.controls.datetime;

import android.view.View;

class ClickHandler implements View.OnClickListener {

	final DateTimePicker picker;

	ClickHandler(DateTimePicker dateTimePickerButton) {
		this.picker = dateTimePickerButton;
	}

	@Override
	public void onClick(View v) {
		picker.showDialog();
	}
}
