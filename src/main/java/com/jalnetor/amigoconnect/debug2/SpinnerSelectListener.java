/*
 * Forwards spinner selections to EventGeneratorDialog.setHelpText; clearing the selection does
 * nothing.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

	final EventGeneratorDialog owner;

	SpinnerSelectListener(EventGeneratorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		// The position is the zero-based index of the selected item in the spinner's adapter.
		owner.setHelpText(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
