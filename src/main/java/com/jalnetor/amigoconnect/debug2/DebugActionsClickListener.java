/*
 * Routes clicks from the main debug actions dialog: each button is matched by identity against the
 * fields of the dialog's DebugButtons holder and mapped to one action, and then the dialog is
 * dismissed.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;

import com.jalnetor.amigoconnect.demo.threads.ThreadRaceDemo;
import com.jalnetor.amigoconnect.debugtasks.diag.AlbumStressTask;
import com.jalnetor.amigoconnect.debugtasks.diag.RelativeTimeTask;

class DebugActionsClickListener implements View.OnClickListener {
	final DebugActionsDialog owner;

	DebugActionsClickListener(DebugActionsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (v == owner.buttons.whereInTestButton) {
			new AlbumStressTask().runTest();
		} else if (v == owner.buttons.textStylesButton) {
			owner.showStyles(owner.activity);
		} else if (v == owner.buttons.relativeTimeButton) {
			new RelativeTimeTask().execute(owner.activity);
		} else if (v == owner.buttons.concurrentTestButton) {
			new ThreadRaceDemo().runAll();
		} else if (v == owner.buttons.getUserOneButton) {
			owner.logFirstAccount();
		} else if (v == owner.buttons.getMissingUserOneButton) {
			owner.logSample();
		} else if (v == owner.buttons.openWebPageButton) {
			owner.runTask();
		} else if (v == owner.buttons.httpClientsButton) {
			// keeps the dialog open so the button can be long-pressed afterwards
			owner.setHttpClients(true);
			return;
		} else {
			// Any view other than the eight bound buttons throws, so this listener must only be
			// attached to buttons in that holder.
			throw new RuntimeException();
		}

		// Reached for every button except the HTTP clients one, which returns before this.
		owner.dialog.dialog.dismiss();
	}
}
