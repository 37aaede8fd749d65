/*
 * Shows the paths picked in ImageActivity as square thumbnails in its selected grid. When
 * selectMode is true, each cell also shows a mark whose click listener receives this adapter and
 * that path. paths is the activity's own selectedPaths list, so ImageItemClickListener's changes
 * appear after notifyDataSetChanged. Row views are kept in a position-keyed map and reused from
 * there instead of from convertView.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.cmcc.wificity.bus.R;
import com.cmcc.wificity.bus.busplusnew.views.CygcWebImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SelectedImageAdapter extends ArrayAdapter {
	final ImageActivity activity;
	private Context context;
	private Map<Integer, View> viewCache;
	private int itemSize;
	private LayoutInflater inflater;
	List<String> paths;
	boolean selectMode;
	
	public SelectedImageAdapter(ImageActivity activity, Context context, List objects) {
		super(context, 0, objects);
		this.activity = activity;
		viewCache = new HashMap<Integer, View>();
		paths = objects;
		// Grid width is read once; getView makes each thumbnail one fifth of it, e.g. a 600 px
		// grid gives 120 by 120.
		itemSize = activity.selectedGrid.getWidth();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	private String getPath(int position) {
		return paths.get(position);
	}
	
	@Override
	public final int getCount() {
		return paths.size();
	}

	@Override
	public final Object getItem(int position) {
		return getPath(position);
	}

	@Override 
	public final View getView(int position, View convertView, ViewGroup parent) {
		String path = getPath(position);
		// A cached view is bound again with the path now at its position, so after a removal the
		// cell shows the shifted path.
		View view = viewCache.get(position);
		AlbumViewHolder2 viewHolder = null;
		if (view == null) {
			viewHolder = new AlbumViewHolder2(this);
			view = inflater.inflate(R.layout.item_selectedimage_layout, null);
			viewHolder.photoView = (CygcWebImageView)view.findViewById(R.id.album_item_photo_iv);
			viewHolder.selectedMark = (ImageView)view.findViewById(R.id.image_check);
			viewCache.put(position, view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (AlbumViewHolder2) view.getTag();
		}

		ViewGroup.LayoutParams lp = viewHolder.photoView.getLayoutParams();
		lp.width = itemSize / 5;
		lp.height = itemSize / 5;

		viewHolder.photoView.setLayoutParams(lp);
		viewHolder.photoView.setScaleType(ImageView.ScaleType.FIT_XY);
		viewHolder.photoView.loadImage("file://" + path, false);
		if (selectMode) {
			viewHolder.selectedMark.setVisibility(View.VISIBLE);
			viewHolder.selectedMark.setOnClickListener(new SelectionClickListener(this, path));
		} else {
			viewHolder.selectedMark.setVisibility(View.GONE);
		}
		
		return view;
	}
}
