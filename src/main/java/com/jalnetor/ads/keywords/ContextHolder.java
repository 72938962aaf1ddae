/*
 * Holds a context key string resolved from a string resource through the injected Context; it
 * stays null until setContextKey is called.
 */
package com.jalnetor.ads.keywords;

import android.content.Context;

import com.jalnetor.commons.inject.Injector;

public class ContextHolder {
	private String contextKey;

	public void setContextKey(int textResId) {
		Context context = Injector.get(Context.class);
		String contextText = context.getString(textResId);
		contextKey = contextText;
	}

	public String getContextKey() {
		return contextKey;
	}
}
