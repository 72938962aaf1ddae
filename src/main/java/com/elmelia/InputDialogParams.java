/*
 * Plain holder of the options that InputDialog.create applies; any field may stay unset.
 */
package com.elmelia;

public class InputDialogParams {
	public String title;
	public String errorMessage;
	public String hint;
	public int inputType;
	public String text;
	public CheckpointCallback onOk;
}
