package com.jalnetor.amigoconnect.facebook.login.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetor.commons.diagnostic.Track;

class AccountClickListener implements AdapterView.OnItemClickListener {
	final LoggingActivity activity;

	AccountClickListener(LoggingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Track.me("Dev", "Select account at pos: %d", position);
		// The position is the account index; position getAccountCount() is the add-account row.
		LoggingActivity.loginManager.selectAccount(position);
	}
}
