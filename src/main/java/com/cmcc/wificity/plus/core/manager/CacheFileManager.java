package com.cmcc.wificity.plus.core.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cmcc.cqcity.busmaster.WicityApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** File cache of downloaded bitmaps by URL, under the app's cache folder. */
public final class CacheFileManager {

	public static void saveBitmapFile(String url, Bitmap bitmap) {
		if (url == null || bitmap == null) {
			return;
		}
		try {
			// Written aside and renamed, so a reader never meets a half-written file.
			File file = file(url);
			File part = new File(file.getPath() + ".part" + Thread.currentThread().getId());
			FileOutputStream out = new FileOutputStream(part);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			part.renameTo(file);
		} catch (IOException e) {
		}
	}

	public static Bitmap getFavBitmapFromFile(String url) {
		File file = file(url);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	private static File file(String url) {
		File dir = new File(WicityApplication.getWicityInstance().getCacheDir(), "images");
		dir.mkdirs();
		return new File(dir, Integer.toHexString(url.hashCode()));
	}
}
