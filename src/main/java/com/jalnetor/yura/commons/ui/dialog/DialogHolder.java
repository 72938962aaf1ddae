package com.jalnetor.yura.commons.ui.dialog;

import android.app.AlertDialog;
import android.view.View;

/**
 * What DialogHelper.createDialog returns: the inflated layout and the dialog that shows it.
 */
public class DialogHolder {
	public View view;
	public AlertDialog dialog;
}
