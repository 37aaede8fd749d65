/*
 * Load callback for AvatarFragment that, once a load completes, writes the bitmap into the
 * fragment's avatarView and tags that view with the fragment's URL.
 */
package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * 处理图片下载完成后的动作
 */
final class AvatarLoadListener extends SimpleImageLoadingListener {

	final AvatarFragment fragment;
	
	AvatarLoadListener (AvatarFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves both the image and the tag unchanged.
        if (loadedImage != null) {
    		fragment.avatarView.setImageBitmap(loadedImage);
    		fragment.avatarView.setTag(fragment.imageUrl);
        }
    }
}
