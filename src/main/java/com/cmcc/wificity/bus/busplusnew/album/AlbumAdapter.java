/*
 * Shows each AlbumBean as a row with a thumbnail of its bucketUrl file and the bucket name
 * followed by its image count. It uses standard convertView reuse, with an AlbumViewHolder kept in
 * the view tag.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cmcc.wificity.bus.R;
import com.cmcc.wificity.bus.busplusnew.views.CygcWebImageView;

import java.util.List;

final class AlbumAdapter extends ArrayAdapter<AlbumBean> {
	final AlbumActivity activity;
	private LayoutInflater inflater;
	
	public AlbumAdapter(AlbumActivity activity, Context context, List<AlbumBean> datas) {
		super(context, 0, datas);
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AlbumBean album = getItem(position);
		AlbumViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new AlbumViewHolder(this);
			convertView = inflater.inflate(R.layout.item_album_layout, null);
			viewHolder.thumbnail = (CygcWebImageView)convertView.findViewById(R.id.image);
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AlbumViewHolder) convertView.getTag();
		}

		viewHolder.thumbnail.loadImage("file://" + album.bucketUrl, false);
		// E.g. a bucket named Camera holding 12 images shows "Camera(12)".
		viewHolder.nameView.setText(album.bucketName + "(" + album.getTotal() + ")");
		
		return convertView;
	}
}
