package com.jalnetor.amigoconnect.facebook.login.activity;

import static com.jalnetor.amigoconnect.Screens.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/** A wrong password on the login screen. */
@RunWith(AppTestRunner.class)
public class WrongPasswordTest {

	@Test
	public void aWrongPasswordShowsTheCredentialsMessage() throws Exception {
		Activity login = LogIn.submit("carol@example.com", "wrong");
		final String message = login.getString(R.string.logging_credential_incorrect);
		await(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
		});
	}
}
