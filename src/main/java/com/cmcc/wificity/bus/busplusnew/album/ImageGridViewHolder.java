/*
 * Caches the thumbnail and delete-mark views of one ImageGridAdapter cell and is stored in that
 * cell's view tag.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.widget.ImageView;

import com.cmcc.wificity.bus.busplusnew.views.CygcWebImageView;

final class ImageGridViewHolder {
	final ImageGridAdapter adapter;
	ImageGridViewHolder(ImageGridAdapter adapter){
		this.adapter = adapter;
	}
	CygcWebImageView thumbnail;
	ImageView checkIcon;
}
