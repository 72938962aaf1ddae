/*
 * Builds and shows an AlertDialog holding a single-line text field and a hidden error line, with
 * OK and Cancel buttons whose labels come from RuleStrings. create applies an InputDialogParams
 * and shows the dialog at once. Otherwise the setters must run on the builder before show(),
 * because show() creates the dialog only once and later builder changes no longer reach it. The
 * text field itself can be read or changed at any time.
 */
package com.elmelia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.jalnetor.commons.utils.ContextUtils;
import com.jalnetor.yura.commons.text.StringUtils;

public class InputDialog {
	private AlertDialog.Builder builder;
	private EditText input;
	private TextView messageView;
	private TextView errorView;
	private AlertDialog dialog;
	
	/**
	 * A null params becomes an all-default one, so title, hint and text are null and input type is
	 * 0; the OK callback is wrapped in a CancelListener together with this dialog.
	 */
	public static InputDialog create(Context context, InputDialogParams params) {
		InputDialog d = new InputDialog(context);
		if (params == null) {
			params = new InputDialogParams();
		}
		d.setTitle(params.title);
		d.setErrorMessage(params.errorMessage);
		d.setHint(params.hint);
		d.setInputType(params.inputType);
		d.setText(params.text);
		
		CheckpointCallback ok = params.onOk;
		d.setPositiveButton(new CancelListener(d, ok));
		d.show();
		return d;
	}

	public InputDialog(Context context) {
		buildDialog(context);
	}

	public void setTitle(CharSequence title) {
		builder.setTitle(title);
	}

	public void setPositiveButton(DialogInterface.OnClickListener onClickListener) {
		builder.setPositiveButton(RuleStrings.getPrimaryLabel(), onClickListener);
	}

	private void buildDialog(Context context) {
		Context newContext = ContextUtils.wrap(context);
		builder = new AlertDialog.Builder(newContext);

		// The Cancel button gets no listener, so pressing it only dismisses the dialog.
		builder.setCancelable(true);
		builder.setNegativeButton(RuleStrings.getSecondaryLabel(), null);

		input = new EditText(newContext);
		input.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		input.setSingleLine();
		
		messageView = new TextView(newContext);
		messageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		messageView.setTextColor(Color.RED);
		
		errorView = new TextView(newContext);
		errorView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		errorView.setVisibility(View.GONE);

		LinearLayout root = new LinearLayout(newContext);
		root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(10, 10, 10, 10);
		
		root.addView(input);
		root.addView(messageView);
		root.addView(errorView);

		builder.setView(root);
	}

	public void show() {
		if (dialog == null) {
			dialog = builder.create();
		}
		dialog.show();
	}

	public EditText getInput() {
		return input;
	}

	public String getText() {
		return input.getText().toString();
	}

	public void setText(String text) {
		input.setText(text);
	}

	public void setHint(String hint) {
		input.setHint(hint);
	}

	public void setInputType(int type) {
		input.setInputType(type);
	}
	
	/**
	 * Hides the error line first so that a null or empty message clears an earlier error; any
	 * other message makes the line visible with that text.
	 */
	public void setErrorMessage(String message) {
		errorView.setVisibility(View.GONE);
		if (!StringUtils.isNullOrEmpty(message)) {
			errorView.setVisibility(View.VISIBLE);
			errorView.setText(message);
		}
	}
}
