/*
 * An ImageView that loads pictures from a URL through the shared Universal Image Loader instance.
 * Each load method builds new display options, stores them in displayOptions and starts
 * displayImage, so the first load replaces the options built in the constructor.
 */
package com.cmcc.wificity.bus.busplusnew.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CygcWebImageView extends ImageView {
    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;

    public CygcWebImageView(Context context) {
        this(context, null);
    }

    public CygcWebImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CygcWebImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory();
        builder.cacheOnDisc();
        displayOptions = builder.build();
    }

    /**
     * 从指定的url加载图片，只缓存到内存
     *
     * @param url   图片地址
     * @param cache 未使用
     */
    public final void loadImage(String url, boolean cache) {
        // Memory caching only, so an image shown this way is not written to the disc cache.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory();
        displayOptions = builder.build();
        imageLoader.displayImage(url,this, displayOptions);

    }

    /**
     * Same as loadImage but with disc caching as well; displayOptions keeps whichever options
     * either method built last.
     */
    public void setURLAsync(String url) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory();
        builder.cacheOnDisc();
        displayOptions = builder.build();
        imageLoader.displayImage(url,this, displayOptions);
    }

}
