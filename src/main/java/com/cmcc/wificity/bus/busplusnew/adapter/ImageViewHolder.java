/*
 * Holds the image view of one ImageUrlAdapter row and is stored as that row's view tag.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import com.cmcc.wificity.bus.core.views.WebImageView;

final class ImageViewHolder {
    WebImageView image;
    final ImageUrlAdapter adapter;
    ImageViewHolder(ImageUrlAdapter adapter) {
        this.adapter = adapter;
    }
}
