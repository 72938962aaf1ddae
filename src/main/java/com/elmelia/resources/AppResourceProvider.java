package com.elmelia.resources;

import android.content.Context;

import com.google.inject.Inject;

/**
 * ResourceProvider on the app's resources.
 */
public class AppResourceProvider implements ResourceProvider {
	private final Context context;

	@Inject
	public AppResourceProvider(Context context) {
		this.context = context;
	}

	@Override
	public String getString(int resId) {
		return context.getString(resId);
	}
}
