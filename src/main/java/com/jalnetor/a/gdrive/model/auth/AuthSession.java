/*
 * Holds the state of one login: the activity, an AuthData and a code, and a one-count latch that a
 * single countDown releases.
 */
package com.jalnetor.a.gdrive.model.auth;

import android.app.Activity;

import com.jalnetor.storage.client.AuthData;

import java.util.concurrent.CountDownLatch;

public class AuthSession {

	public final Activity activity;
	public final CountDownLatch latch = new CountDownLatch(1);
	public AuthData file;
	public String code;

	public AuthSession(Activity activity) {
		this.activity = activity;
	}
}
