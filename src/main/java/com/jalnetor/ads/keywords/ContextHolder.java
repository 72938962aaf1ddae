package com.jalnetor.ads.keywords;

import android.content.Context;

import com.jalnetor.commons.services.ServiceLocator;
import com.jalnetor.commons.utils.ResourceUtils;

public class ContextHolder {
	private String contextKey;

	public void setContextKey(int textResId) {
		Context context = ServiceLocator.get(Context.class);
		String contextText = ResourceUtils.getString(context, textResId);
		contextKey = contextText;
	}

	public String getContextKey() {
		return contextKey;
	}
}
