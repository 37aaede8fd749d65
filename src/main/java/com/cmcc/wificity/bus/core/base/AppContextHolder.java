package com.cmcc.wificity.bus.core.base;

import android.content.Context;

/**
 * Holds the application context for the bus core.
 */
public final class AppContextHolder {
	public static AppContextHolder instance;
	public final Context context;

	public AppContextHolder(Context context) {
		this.context = context.getApplicationContext();
	}
}
