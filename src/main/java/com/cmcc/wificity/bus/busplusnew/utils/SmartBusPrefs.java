/*
 * Wraps the private "smart_bus_setting" SharedPreferences file behind a lazily created singleton;
 * every write goes through commit(), which writes to storage before returning.
 */
package com.cmcc.wificity.bus.busplusnew.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SmartBusPrefs {
	private static SmartBusPrefs INSTANCE;

	public SharedPreferences prefs;

	private SmartBusPrefs(final Context context) {
		prefs = context.getSharedPreferences("smart_bus_setting",
				Context.MODE_PRIVATE);
	}

	/**
	 * Creates the instance on the first call only, so the preferences come from the first context
	 * passed and later contexts are ignored.
	 */
	public static final SmartBusPrefs getInstance(final Context context) {
		if (null == INSTANCE) {
			INSTANCE = new SmartBusPrefs(context);
		}
		return INSTANCE;
	}

	/**
	 * get field
	 */
	public final int getInt(final String key, final int defValue) {
		return prefs.getInt(key, defValue);
	}

	/**
	 * get field
	 */
	public final String getString(final String key, final String defValue) {
		return prefs.getString(key, defValue);
	}

	/**
	 * reset field
	 */
	public final void resetFlag(final String key, final boolean defValue) {
		// Writes false under the key whatever defValue is passed.
		prefs.edit().putBoolean(key, false).commit();
	}

	/**
	 * set field
	 */
	public final void putInt(final String key, final int value) {
		prefs.edit().putInt(key, value).commit();
	}

	/**
	 * set field
	 */
	public final void putString(final String key, final String value) {
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * Delegates to putString; putInt2 below likewise delegates to putInt.
	 */
	public final void putString2(final String key, final String value) {
		putString(key, value);
	}

	public final void putInt2(final String key, final int value) {
		putInt(key, value);
	}
}
