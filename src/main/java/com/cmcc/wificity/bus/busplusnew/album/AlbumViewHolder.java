/*
 * Caches the thumbnail and name views of one AlbumAdapter row and is stored in that row's view
 * tag.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.views.CygcWebImageView;

final class AlbumViewHolder {
	final AlbumAdapter adapter;
	AlbumViewHolder(AlbumAdapter adapter){
		this.adapter = adapter;
	}
	CygcWebImageView thumbnail;
	TextView nameView;
}
