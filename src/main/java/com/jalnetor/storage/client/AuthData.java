package com.jalnetor.storage.client;

import android.app.Activity;

import com.jalnetor.storage.core.Account;

/**
 * Hears how a sign-in ended; both calls come on the UI thread.
 */
public interface AuthData {

	void onSuccess(Account account);

	void onError(Exception error, Activity activity);
}
