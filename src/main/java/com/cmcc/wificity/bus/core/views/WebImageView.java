/*
 * Shows an image from a URL in one of two ways. setURLAsync checks a process-wide memory cache,
 * then the file cache kept by CacheManager, and otherwise starts an ImageDownloadThread. The
 * loadImage family instead hands the URL to Universal Image Loader with the caller's options.
 */
package com.cmcc.wificity.bus.core.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;

import com.cmcc.wificity.bus.core.stat.CacheManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * ImageView that shows an image from a URL, from memory, the file cache or the network.
 */
public class WebImageView extends ImageView {
	final CacheManager cache = CacheManager.getInstance();
	final Handler handler = new ImageHandler(this);
	/**
	 * Every instance points at one static cache, so a bitmap cached by one view is seen by all.
	 */
	final LruCache<String, Bitmap> memoryCache = sharedMemoryCache;
	/**
	 * Declared after the instance field that reads it, which works because static fields are set
	 * when the class loads. With LruCache's default sizing, 32 counts entries, not bytes.
	 */
	private static final LruCache<String, Bitmap> sharedMemoryCache = new LruCache<String, Bitmap>(32);

	public WebImageView(Context context) {
		super(context);
	}

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setURLAsync(String url) {
		// A null or empty URL leaves the current image unchanged.
		if (url == null || url.length() == 0)
			return;
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap == null) {
			// The cached file is decoded on the calling thread; a file that fails to decode falls
			// through to a fresh download.
			File file = cache.get(url);
			if (file != null)
				bitmap = BitmapFactory.decodeFile(file.getPath());
		}
		if (bitmap != null)
			setImageBitmap(bitmap);
		else
			new ImageDownloadThread(this, url).start();
	}

	public void loadImage(String url, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(url, this, options);
	}

	/**
	 * displayImage and display are aliases of loadImage.
	 */
	public void displayImage(String url, DisplayImageOptions options) {
		loadImage(url, options);
	}

	public void display(String url, DisplayImageOptions options) {
		loadImage(url, options);
	}

	/**
	 * Reads the stream to its end in 8 KB chunks and returns all bytes; closing the stream is left
	 * to the caller.
	 */
	static byte[] readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}
}
