package com.cmcc.wificity.bus.core.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app's shared preferences file "wicity", the store the account screens write.
 */
public final class PreferenceStore {
	private static PreferenceStore instance;
	private final SharedPreferences preferences;

	private PreferenceStore(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("wicity", Context.MODE_PRIVATE);
	}

	public static void init(Context context) {
		instance = new PreferenceStore(context);
	}

	public static PreferenceStore getInstance() {
		return instance;
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}
}
