package com.jalnetor.amigoconnect.facebook.login.activity;

import android.view.View;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.ui.DialogHelper;

class RemoveAccountClickListener implements View.OnClickListener {
	final AccountListAdapter adapter;
	private final int position;

	RemoveAccountClickListener(AccountListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Records the position on the presenter first, because the shared dialog listener gets no
		// position of its own.
		LoggingActivity.loginManager.setSelectedIndex(position);
		DialogHelper.showMessage(adapter.activity, ResourceHelper.getString(R.string.msg_on_remove_account),
				LoggingActivity.loginManager.dialogClickListener);
	}
}
