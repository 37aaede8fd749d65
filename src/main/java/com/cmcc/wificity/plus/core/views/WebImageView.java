/*
 * One set of display options is built from the defaultImage attribute when the view is created.
 * Each setURLAsync call hands the URL to the shared image loader, which fills the view when the
 * image arrives.
 */
package com.cmcc.wificity.plus.core.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cmcc.cqcity.busmaster.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/** ImageView that shows the image at a URL through the image loader, with the defaultImage attribute until then. */
public class WebImageView extends ImageView {

	private final DisplayImageOptions options;

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WebImageView);
		// 0 when the attribute is absent; read before the array is recycled.
		int defaultImage = a.getResourceId(R.styleable.WebImageView_defaultImage, 0);
		a.recycle();
		// The default image shows while loading, for an empty URL and on failure; loaded images
		// are cached in memory and on disk.
		options = new DisplayImageOptions.Builder().showStubImage(defaultImage).showImageForEmptyUri(defaultImage)
				.showImageOnFail(defaultImage).cacheInMemory().cacheOnDisc().build();
	}

	public void setURLAsync(String url) {
		ImageLoader.getInstance().displayImage(url, this, options);
	}
}
