/*
 * Receives the finished image load started by TokenClickListener and puts the bitmap into that
 * dialog's ImageTextWrapView.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.graphics.Bitmap;

import com.cmcc.wificity.views.ImageTextWrapView;
import com.cylalix.wicity.core.manager.ImageManager;

final class TokenImageLoadCallback implements ImageManager.ImageLoadListener {
    final TokenAdapter adapter;
    private final ImageManager imageManager;
    private final ImageTextWrapView imageView;

    TokenImageLoadCallback( TokenAdapter tokenadapter, ImageManager imagemanager, ImageTextWrapView imagetextwrapview) {
        adapter = tokenadapter;
        imageManager = imagemanager;
        imageView = imagetextwrapview;
    }

    @Override
    public final void onImageLoaded( String s) {
        // The listener gets only a URL, so the bitmap is read back from the cache; if that returns
        // null, the view keeps whatever it showed before.
        Bitmap bitmap = imageManager.loadBitmapFromCacheByUrl( s);
        if( bitmap != null)
            imageView.setBitmap( bitmap);
    }
}
