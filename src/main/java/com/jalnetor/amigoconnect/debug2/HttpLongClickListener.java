/*
 * Long-pressing the HTTP clients button starts the close run of HttpClientsRunnable; the listener
 * returns true for every view, consuming the long click.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;

class HttpLongClickListener implements View.OnLongClickListener {
	final DebugActionsDialog owner;

	HttpLongClickListener(DebugActionsDialog owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		if (v == owner.buttons.httpClientsButton) {
			owner.setHttpClients(false);
		}
		return true;
	}
}
