package com.jalnetor.commons.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnetor.commons.inject.Injector;

public class ContextPreferencesProvider implements PreferencesProvider {
	@Override
	public SharedPreferences getSharedPreferences(String name, int mode) {
		// Looks up the Context on every call, so a Context must be registered with Injector
		// before any preferences are opened.
		Context context = Injector.get(Context.class);
		return context.getSharedPreferences(name, mode);
	}
}
