/*
 * Caches the photo, check-mark and mask views of one ImageListAdapter row so they are looked up
 * only once.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.widget.ImageView;

import com.cmcc.wificity.bus.busplusnew.views.CygcWebImageView;

final class ImageListViewHolder {

    CygcWebImageView photoView;
    ImageView checkMark;
    ImageView maskMark;
    final ImageListAdapter adapter;

    ImageListViewHolder(ImageListAdapter adapter) {
        this.adapter = adapter;
    }
}
