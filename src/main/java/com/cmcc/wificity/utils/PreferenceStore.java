package com.cmcc.wificity.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings file "wicity", the one PreferenceUtils keeps. */
public final class PreferenceStore {
	private final SharedPreferences preferences;

	private PreferenceStore(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("wicity", Context.MODE_PRIVATE);
	}

	public static PreferenceStore getInstance(Context context) {
		return new PreferenceStore(context);
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
