/*
 * Runnable started on its own thread by DebugActionsDialog.runTask; it passes the dialog's stored
 * activity to a new MeWebPageOpener.
 */
package com.jalnetor.amigoconnect.debug2;

import com.jalnetor.amigoconnect.debug.web.MeWebPageOpener;

class DebugRunnable implements Runnable {
	final DebugActionsDialog owner;

	DebugRunnable(DebugActionsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		MeWebPageOpener t = new MeWebPageOpener();
		t.open(owner.activity);
	}
}
