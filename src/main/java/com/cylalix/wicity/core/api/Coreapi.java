package com.cylalix.wicity.core.api;

import java.io.File;

import android.content.Context;

/** Entry to the plug-in loader: keeps the application context and names the plug-in directory. */
public final class Coreapi {

	private static Context appContext;

	private Coreapi() {
	}

	public static void init(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static String getDexDirectory() {
		if (appContext == null)
			throw new IllegalStateException("Coreapi.init was not called");
		File dir = appContext.getDir("dex", Context.MODE_PRIVATE);
		return dir.getAbsolutePath();
	}
}
