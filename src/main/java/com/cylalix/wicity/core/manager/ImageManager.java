/*
 * Wraps the process-wide Universal Image Loader singleton with one shared option set that caches
 * every image in memory and on disc. init configures the loader once with the application context.
 * An asynchronous load reports only the URL to its listener, so the caller then reads the pixels
 * with loadBitmapFromCacheByUrl, which tries the memory cache first and then decodes the
 * disc-cached file.
 */
package com.cylalix.wicity.core.manager;

import java.io.File;
import java.util.List;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/** Loads web images through Universal Image Loader, caching them in memory and on disc. */
public class ImageManager {

	public interface ImageLoadListener {
		void onImageLoaded(String url);
	}

	private static ImageManager sInstance;

	private final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();

	private ImageManager() {
	}

	public static synchronized void init(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		// Only the first call configures the loader; later calls keep the existing configuration.
		if (!loader.isInited())
			loader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext()).build());
		if (sInstance == null)
			sInstance = new ImageManager();
	}

	/**
	 * Unlike init, this creates the instance without configuring the loader, so
	 * loadBitmapFromCacheByUrl can still find it uninitialised and return null.
	 */
	public static synchronized ImageManager getInstance() {
		if (sInstance == null)
			sInstance = new ImageManager();
		return sInstance;
	}

	public void loadBitmapFromCacheOrWebAsync(String url, final ImageLoadListener listener) {
		if (url == null)
			return;
		ImageLoader.getInstance().loadImage(url, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// The listener hears only of a non-null bitmap, and gets the URI rather than the
				// bitmap.
				if (listener != null && loadedImage != null)
					listener.onImageLoaded(imageUri);
			}
		});
	}

	public Bitmap loadBitmapFromCacheByUrl(String url) {
		ImageLoader loader = ImageLoader.getInstance();
		if (url == null || !loader.isInited())
			return null;
		// The memory cache can hold several sizes of one URI; the first one not yet recycled is
		// returned.
		List<Bitmap> bitmaps = MemoryCacheUtil.findCachedBitmapsForImageUri(url, loader.getMemoryCache());
		for (Bitmap bitmap : bitmaps) {
			if (bitmap != null && !bitmap.isRecycled())
				return bitmap;
		}
		// Each disc hit decodes a new bitmap, and decodeFile gives null for a file it can't
		// decode.
		File file = DiscCacheUtil.findInCache(url, loader.getDiscCache());
		return file != null ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
	}
}
