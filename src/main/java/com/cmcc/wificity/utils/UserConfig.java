package com.cmcc.wificity.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's settings in the app's settings file "wicity", the one PreferenceUtils keeps. */
public final class UserConfig {
	private final SharedPreferences preferences;

	private UserConfig(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("wicity", Context.MODE_PRIVATE);
	}

	public static UserConfig init(Context context) {
		return new UserConfig(context);
	}

	public void setString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
