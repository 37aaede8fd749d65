/*
 * Holds the photo view and selection mark for one recycled row, plus the SelectedImageAdapter that
 * built it.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.widget.ImageView;

import com.cmcc.wificity.bus.busplusnew.views.CygcWebImageView;

final class AlbumViewHolder2 {
        CygcWebImageView photoView;
        ImageView selectedMark;

        final SelectedImageAdapter adapter;

        AlbumViewHolder2(SelectedImageAdapter adapter) {
            this.adapter = adapter;
        }
    }
