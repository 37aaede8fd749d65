package com.cylalix.wicity.core;

import java.io.File;

import android.os.Environment;

/** Gives the external storage directory when it is mounted, otherwise null. */
public final class StorageUtil {

	private StorageUtil() {
	}

	public static File getExternalStorageDirectory() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return Environment.getExternalStorageDirectory();
		return null;
	}
}
