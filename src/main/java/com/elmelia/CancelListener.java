package com.elmelia;

import android.content.DialogInterface;

/**
 * OK button of an InputDialog: hands the entered text to the callback, when there is one.
 */
class CancelListener implements DialogInterface.OnClickListener {
	private final InputDialog dialog;
	private final CheckpointCallback callback;

	CancelListener(InputDialog dialog, CheckpointCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		if (callback != null)
			callback.onConfirmed(dialog.getText());
	}
}
