package com.cmcc.wificity.bus.core.stat;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcc.cqcity.busmaster.WicityApplication;

/**
 * Reads the app's shared preferences file "wicity" (login state, user id, token, phone...).
 */
public final class AppSettings {
	private static AppSettings instance;
	private final Context context;
	private final SharedPreferences preferences;

	private AppSettings(Context context) {
		this.context = context.getApplicationContext();
		preferences = this.context.getSharedPreferences("wicity", Context.MODE_PRIVATE);
	}

	public static void init(Context context) {
		instance = new AppSettings(context);
	}

	public static AppSettings getInstance() {
		Context app = WicityApplication.getWicityInstance();
		if (app != null && (instance == null || instance.context != app))
			instance = new AppSettings(app);
		return instance;
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}
}
