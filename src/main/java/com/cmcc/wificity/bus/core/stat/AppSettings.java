package com.cmcc.wificity.bus.core.stat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app's shared preferences file "wicity" (login state, user id, token, phone...).
 */
public final class AppSettings {
	private static AppSettings instance;
	private final SharedPreferences preferences;

	private AppSettings(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("wicity", Context.MODE_PRIVATE);
	}

	public static void init(Context context) {
		instance = new AppSettings(context);
	}

	public static AppSettings getInstance() {
		return instance;
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}
}
