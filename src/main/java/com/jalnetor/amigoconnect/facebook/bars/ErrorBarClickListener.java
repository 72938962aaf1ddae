/*
 * Handles clicks on the error bar and its two close views. Every click drops the stored error for
 * the activity type and hides the bar. A click on the bar itself, when an error was stored, also
 * opens ErrorActivity.
 */
package com.jalnetor.amigoconnect.facebook.bars;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.errors.activity.ErrorActivity;

class ErrorBarClickListener implements OnClickListener {
	final ErrorBar owner;

	ErrorBarClickListener(ErrorBar owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String key = ErrorBar.keyFor(owner.activity);
		Exception exception = ErrorBar.errorMap().remove(key);
		if (v == owner.views.bar && exception != null) {
			String suggestedLog = null;
			if (exception instanceof ApiException) {
				ApiException apiException = (ApiException) exception;
				suggestedLog = apiException.logName;
			}
			String logFileName;
			// An ApiException's own logName takes precedence over the name showError stored in the
			// text view's tag.
			logFileName = suggestedLog != null ? suggestedLog : (String) owner.views.text.getTag();
			ErrorActivity.show(owner.activity, exception, logFileName);
		}
		owner.hide();
	}
}
