/*
 * Opens a new RadioListDialog of colours, built by LedColorAdapter, each time show is called,
 * starting from the given selection, and hands itself to the OK button's AccountViewHolder.
 * notifyListener forwards a value only when a listener has been set.
 */
package com.elmelia;

import android.app.Activity;
import android.content.Context;

import com.jalnetor.commons.utils.ContextUtils;

public class RadioPicker {
	private Activity activity;
	private IntegerCallback listener;
	private boolean silent;

	// make it not Nullable
	@SuppressWarnings("null")
	RadioListDialog dialog;

	public RadioPicker(Activity activity, boolean silent) {
		this.activity = activity;
		this.silent = silent;
	}

	public void setListener(IntegerCallback listener) {
		this.listener = listener;
	}

	final void notifyListener(Integer selected) {
		if (listener != null) {
			listener.onSelected(selected);
		}
	}

	public void show(Integer selected) {
		Context context = ContextUtils.wrap(activity);
		dialog = new RadioListDialog(activity, selected);
		LedColorAdapter adapter = new LedColorAdapter(context, silent);
		dialog.setAdapter(adapter);
		dialog.setTitle(RuleStrings.getLedColor());
		dialog.setPositiveButton(new AccountViewHolder(this));
		dialog.show();
	}
}
