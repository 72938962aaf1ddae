package com.jalnetor.commons.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnetor.commons.di.ServiceLocator;

public class ContextPreferencesProvider implements PreferencesProvider {
	@Override
	public SharedPreferences getSharedPreferences(String name, int mode) {
		// Looks up the Context on every call, so a Context must be registered with ServiceLocator
		// before any preferences are opened.
		Context context = ServiceLocator.get(Context.class);
		return context.getSharedPreferences(name, mode);
	}
}
