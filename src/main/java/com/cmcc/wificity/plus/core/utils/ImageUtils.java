/*
 * One process-wide LRU map from URL to bitmap; a null URL or bitmap is ignored on add, and a null
 * URL reads as null.
 */
package com.cmcc.wificity.plus.core.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Memory cache of downloaded bitmaps by URL. */
public final class ImageUtils {

	private static final ImageUtils instance = new ImageUtils();
	/**
	 * Counted by entry, not by bytes, so it holds 32 bitmaps of any size; the 33rd put evicts the
	 * least recently used.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);

	public static ImageUtils getInstance() {
		return instance;
	}

	public Bitmap getBitmap(String url) {
		return url == null ? null : cache.get(url);
	}

	public void addCache(String url, Bitmap bitmap) {
		if (url != null && bitmap != null) {
			cache.put(url, bitmap);
		}
	}
}
