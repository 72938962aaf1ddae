package com.jalnetor.yura.commons.ui;

import android.content.DialogInterface;

/**
 * Installed on every progress dialog by ProgressHelper.
 */
class CancelListener implements DialogInterface.OnCancelListener {
	@Override
	public void onCancel(DialogInterface dialog) {
		// Cleared first, so isProgressShowing reports false and dismissProgress skips the
		// cancelled dialog.
		ProgressHelper.progressDialog = null;
		// Si hay un listener también se le indica
		if (ProgressHelper.cancelListener != null) {
			// Forwards to the listener passed to the latest showProgress call, whose dialog is
			// the only one left showing.
			ProgressHelper.cancelListener.onCancel(dialog);
		}
	}
}
