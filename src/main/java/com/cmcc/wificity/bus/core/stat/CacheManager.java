package com.cmcc.wificity.bus.core.stat;

import com.cmcc.wificity.bus.core.base.CoreEnvironment;

import java.io.File;

/**
 * File cache of downloaded images, one file per URL in the core's cache folder.
 */
public final class CacheManager {
	private static final CacheManager instance = new CacheManager();

	public static CacheManager getInstance() {
		return instance;
	}

	public File getImageCacheFile(String url) {
		File dir = CoreEnvironment.cacheDir != null ? CoreEnvironment.cacheDir
				: new File(System.getProperty("java.io.tmpdir"));
		return new File(dir, Integer.toHexString(url.hashCode()));
	}

	public File get(String url) {
		File file = getImageCacheFile(url);
		return file.exists() ? file : null;
	}
}
