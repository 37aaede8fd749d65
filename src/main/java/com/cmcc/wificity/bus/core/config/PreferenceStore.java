package com.cmcc.wificity.bus.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcc.cqcity.busmaster.WicityApplication;

/**
 * Reads the app's shared preferences file "wicity", the store the account screens write.
 */
public final class PreferenceStore {
	private static PreferenceStore instance;
	private final Context context;
	private final SharedPreferences preferences;

	private PreferenceStore(Context context) {
		this.context = context.getApplicationContext();
		preferences = this.context.getSharedPreferences("wicity", Context.MODE_PRIVATE);
	}

	public static void init(Context context) {
		instance = new PreferenceStore(context);
	}

	public static PreferenceStore getInstance() {
		Context app = WicityApplication.getWicityInstance();
		if (app != null && (instance == null || instance.context != app))
			instance = new PreferenceStore(app);
		return instance;
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}
}
