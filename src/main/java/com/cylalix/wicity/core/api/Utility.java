package com.cylalix.wicity.core.api;

import java.io.File;

/** Plug-in queries: a plug-in counts as installed once its files are unpacked in the plug-in directory. */
public final class Utility {

	private Utility() {
	}

	public static boolean isAppInstalled(String appId) {
		if (appId == null || appId.length() == 0)
			return false;
		String[] files = new File(Coreapi.getDexDirectory(), appId).list();
		return files != null && files.length > 0;
	}
}
