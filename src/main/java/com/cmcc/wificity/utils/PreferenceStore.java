package com.cmcc.wificity.utils;

import android.content.Context;

import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

/** Writes the app's preferences: hands on to PreferenceUtils, the one store. */
public final class PreferenceStore {
	private final PreferenceUtils store;

	private PreferenceStore(Context context) {
		store = PreferenceUtils.getInstance(context);
	}

	public static PreferenceStore getInstance(Context context) {
		return new PreferenceStore(context);
	}

	public void putString(String key, String value) {
		store.SetSettingString(key, value);
	}
}
