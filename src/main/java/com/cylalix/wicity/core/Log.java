package com.cylalix.wicity.core;

import android.content.Context;

/** The app's log: errors always go to the system log, debug lines only when init enabled them. */
public final class Log {

	private static boolean debug;

	private Log() {
	}

	public static void init(Context context, boolean enableDebug) {
		debug = enableDebug;
	}

	public static void d(String tag, String msg) {
		if (debug)
			android.util.Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}
}
