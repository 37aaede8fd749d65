package com.cylalix.wicity.core;

import java.io.File;

import android.content.Context;

/** Makes sure the app's cache directory exists. */
public final class CacheUtils {

	private CacheUtils() {
	}

	public static void init(Context context) {
		File dir = context.getCacheDir();
		if (dir != null && !dir.exists())
			dir.mkdirs();
	}
}
