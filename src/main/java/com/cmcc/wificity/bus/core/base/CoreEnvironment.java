package com.cmcc.wificity.bus.core.base;

import android.content.Context;

import java.io.File;

/**
 * Sets up the bus core's cache folder.
 */
public final class CoreEnvironment {
	public static File cacheDir;

	public static void init(Context context) {
		cacheDir = new File(context.getCacheDir(), "bus_images");
		cacheDir.mkdirs();
	}
}
