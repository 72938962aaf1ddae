package com.jalnetor.amigoconnect.facebook.login;

import android.widget.CheckBox;
import android.widget.Spinner;

import com.jalnetor.amigoconnect.facebook.login.activity.LoggingActivity;

/**
 * The views and choices of the account chooser that the presenter works on.
 */
class LoginViewState {
	final LoginPresenter presenter;
	LoggingActivity activity;
	Spinner spinner;
	CheckBox startupCheck;
	/**
	 * The account slot that a new web login fills.
	 */
	int selectedIndex;
	com.b.a.c provider;

	LoginViewState(LoginPresenter presenter) {
		this.presenter = presenter;
	}
}
