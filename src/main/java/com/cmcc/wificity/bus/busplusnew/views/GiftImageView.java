/*
 * A WebImageView that reads a placeholder drawable from its XML attributes and can report whether
 * a URL already has an entry in the shared CacheManager.
 */
package com.cmcc.wificity.bus.busplusnew.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.bus.core.stat.CacheManager;
import com.cmcc.wificity.bus.core.views.WebImageView;


public class GiftImageView extends WebImageView {
    static int bufferSize = 1024 * 20;
    private Drawable placeholder;
    private CacheManager cacheManager;

    public GiftImageView(Context context) {
        this(context, null);
    }

    public GiftImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WebImageView);
        // Reads index 0 of the WebImageView styleable array, and the TypedArray is recycled right
        // after reading, as the platform requires.
        placeholder = array.getDrawable(0);
        array.recycle();
        cacheManager = CacheManager.getInstance();
    }

    public final boolean isCached(String url) {
        // True only when the cache returns a non-null value for this exact URL string.
        return cacheManager.get(url) != null;
    }
}
