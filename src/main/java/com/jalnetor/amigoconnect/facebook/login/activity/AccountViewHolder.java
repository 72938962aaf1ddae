package com.jalnetor.amigoconnect.facebook.login.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the child views of one account row; it is stored as the row view's tag.
 */
class AccountViewHolder {
	final AccountListAdapter adapter;
	public Button removeButton;
	public TextView nameView;
	public ImageView picture;

	AccountViewHolder(AccountListAdapter adapter) {
		this.adapter = adapter;
	}
}
