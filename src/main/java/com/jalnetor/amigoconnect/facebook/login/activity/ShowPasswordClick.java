package com.jalnetor.amigoconnect.facebook.login.activity;

import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;

class ShowPasswordClick implements View.OnClickListener {
	final FacebookLoginActivity activity;

	ShowPasswordClick(FacebookLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TransformationMethod transformationMethod = activity.views.passwordField.getTransformationMethod();
		// The selection is read before the transformation changes and restored afterwards, so the
		// cursor stays where the user left it.
		int start = activity.views.passwordField.getSelectionStart();
		int end = activity.views.passwordField.getSelectionEnd();
		// No transformation means the password is shown, so the click masks it; otherwise the
		// click unmasks it.
		if (transformationMethod == null)
			activity.views.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
		else
			activity.views.passwordField.setTransformationMethod(null);
		activity.views.passwordField.setSelection(start, end);
	}
}
