package com.cmcc.wificity.bus.core.stat;

import android.content.Context;

import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

/**
 * The bus screens' reader of the app's preferences: hands on to PreferenceUtils, the one store.
 */
public class AppSettings {
	private static final AppSettings instance = new AppSettings();

	protected AppSettings() {
	}

	public static void init(Context context) {
		PreferenceUtils.getInstance(context);
	}

	public static AppSettings getInstance() {
		return instance;
	}

	public String getString(String key, String defValue) {
		return PreferenceUtils.getInstance().getSettingStr(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return PreferenceUtils.getInstance().getSettingBool(key, defValue);
	}
}
