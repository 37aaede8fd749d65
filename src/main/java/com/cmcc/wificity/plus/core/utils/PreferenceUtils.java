/*
 * Wraps the private "wicity" SharedPreferences of the application context in one cached instance.
 * Setters use commit, so the value is written to disk before they return.
 */
package com.cmcc.wificity.plus.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcc.cqcity.busmaster.WicityApplication;

/** The app's one preferences store, the "wicity" SharedPreferences of the application context. */
public final class PreferenceUtils {

	private static PreferenceUtils instance;
	private final Context context;
	private final SharedPreferences preferences;

	private PreferenceUtils(Context context) {
		this.context = context;
		this.preferences = context.getSharedPreferences("wicity", Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized so two threads can't build two instances. The instance is rebuilt when the
	 * application context differs from the cached one.
	 */
	public static synchronized PreferenceUtils getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.context != application) {
			instance = new PreferenceUtils(application);
		}
		return instance;
	}

	/**
	 * Uses the application instance, so it works where no context is at hand.
	 */
	public static PreferenceUtils getInstance() {
		return getInstance(WicityApplication.getWicityInstance());
	}

	public String getSettingStr(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void SetSettingString(String key, String value) {
		// commit blocks until written; on the main thread it waits for the disk.
		preferences.edit().putString(key, value).commit();
	}

	public boolean getSettingBool(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public void SetSettingBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
