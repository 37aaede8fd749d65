/*
 * Holds the WebImageView of one ImageListAdapter row and is stored as that row's view tag.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.core.views.WebImageView;

/**
 * 图片视图容器
 */
final class ImageViewHolder2 {

	// 图片
	WebImageView image;
	
	final ImageListAdapter adapter;
	
	ImageViewHolder2(ImageListAdapter adapter) {
		this.adapter = adapter;
	}
}
