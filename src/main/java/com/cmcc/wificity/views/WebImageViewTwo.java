/*
 * Image view that loads itself from a URL. setURLAsync tries the ImageUtils memory cache first,
 * then the CacheFileManager file cache, and finally starts a DownloadThread whose result comes
 * back through ImageHandler. The view must be constructed on a thread with a Looper, because the
 * handler field binds to that thread. The other setters only store values.
 */
package com.cmcc.wificity.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.plus.core.manager.CacheFileManager;
import com.cmcc.wificity.plus.core.utils.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cylalix.wicity.core.manager.ImageManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WebImageViewTwo extends ImageView {
	private boolean scaleEnabled;
	private float scale;
	private boolean filter;
	private int width;
	private int height;
	private Drawable defaultDrawable;
	static int bufferSize = 20480;
	ImageUtils imageUtils;
	private ImageManager imageManager;
	protected ImageLoader imageLoader;

	final Handler handler = new ImageHandler(this);

	public WebImageViewTwo(Context context) {
		this(context, null);
	}

	public WebImageViewTwo(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.WebImageView);

		// The default drawable is index 0 of the WebImageView styleable, or null if the attribute
		// is absent.
		this.defaultDrawable = array.getDrawable(0);
		array.recycle();
		this.imageUtils = ImageUtils.getInstance();
		this.imageManager = ImageManager.getInstance();
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Copies the stream into a byte array in reads of up to 1024 bytes and closes the input
	 * itself.
	 */
	public static byte[] readStream(InputStream input) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int i = -1;
		while ((i = input.read(buffer)) != -1) {
			output.write(buffer, 0, i);
			output.flush();
		}
		output.close();
		input.close();
		return output.toByteArray();
	}

	public float getScale() {
		return scale;
	}

	public int getsHeight() {
		return height;
	}

	public void setDefautDrawable(Drawable drawable) {
		defaultDrawable = drawable;
	}

	public void setFilter(boolean filter) {
		this.filter = filter;
	}

	public void setScale(float f) {
		this.scale = f;
	}

	public void setScale(boolean scale) {
		this.scaleEnabled = scale;
	}

	public void setURLAsync(String url) {
		Bitmap bitmap = this.imageUtils.getBitmap(url);
		if (bitmap != null) {
			setImageBitmap(bitmap);
		} else if (!TextUtils.isEmpty(url)) {
			Bitmap tmp = null;
			try {
				tmp = CacheFileManager.getFavBitmapFromFile(url);
				if (tmp != null) {
					// Puts the bitmap loaded from file into the memory cache so that later calls
					// skip the disk.
					this.imageUtils.addCache(url, tmp);
					setImageBitmap(tmp);
				} else {
					new DownloadThread(this, url).start();
				}
			} catch (OutOfMemoryError e) {
				if (tmp != null) {
					tmp.recycle();
				}
			}
		}
	}

	public void setsHeight(int height) {
		this.height = height;
	}

	public void setsWidth(int width) {
		this.width = width;
	}
}
