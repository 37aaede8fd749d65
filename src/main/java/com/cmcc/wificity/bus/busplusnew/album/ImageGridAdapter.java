/*
 * Shows AlbumActivity's selected paths as square thumbnails in its selected grid, and in select
 * mode puts a mark on each that removes the path when clicked. selectedPaths is the activity's own
 * list, so additions made there and removals by DeletePathClickListener both appear after a
 * refresh. Views are cached per position in a map rather than taken from convertView.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class ImageGridAdapter extends ArrayAdapter{

	final AlbumActivity activity;
	private Context context;
	private Map<Integer, View> viewCache;
	private int itemSize;
	private LayoutInflater inflater;
	boolean selectMode;
	ArrayList<String> selectedPaths;
	
	public ImageGridAdapter(AlbumActivity activity, Context context, ArrayList objects) {
		super(context, 0, objects);
		this.activity = activity;
		viewCache = new HashMap<Integer, View>();
		selectedPaths = objects;
		// Read once, so the thumbnail size follows the grid's width at construction time.
		itemSize = activity.selectedGrid.getWidth();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	private String getPath(int position) {
		return selectedPaths.get(position);
	}
	
	public final ArrayList<String> getSelectedPaths() {
		return selectedPaths;
	}
	
	public final void setSelectMode(boolean flag) {
		selectMode = flag;
		notifyDataSetInvalidated();
	}
	
	@Override
	public final int getCount() {
		return selectedPaths.size();
	}

	@Override
	public final Object getItem(int position) {
		return getPath(position);
	}

	@Override 
	public final View getView(int position, View convertView, ViewGroup parent) {
		String path = getPath(position);
		View view = viewCache.get(position);
		ImageGridViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ImageGridViewHolder(this);
			view = inflater.inflate(R.layout.item_selectedimage_layout, null);
			viewHolder.thumbnail = (CygcWebImageView)view.findViewById(R.id.album_item_photo_iv);
			viewHolder.checkIcon = (ImageView)view.findViewById(R.id.image_check);
			viewCache.put(position, view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ImageGridViewHolder) view.getTag();
		}

		ViewGroup.LayoutParams lp = viewHolder.thumbnail.getLayoutParams();
		// Each thumbnail is a square one fifth of the grid width, e.g. a 720 px grid gives 144 by
		// 144.
		lp.width = itemSize / 5;
		lp.height = itemSize / 5;

		viewHolder.thumbnail.setLayoutParams(lp);
		viewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
		viewHolder.thumbnail.loadImage("file://" + path, false);
		if (selectMode) {
			viewHolder.checkIcon.setVisibility(View.VISIBLE);
			// A new listener bound to this position's path is set on each bind and replaces any
			// earlier one.
			viewHolder.checkIcon.setOnClickListener(new DeletePathClickListener(this, path));
		} else {
			viewHolder.checkIcon.setVisibility(View.GONE);
		}
		
		return view;
	}
}
