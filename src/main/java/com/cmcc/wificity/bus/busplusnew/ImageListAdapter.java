/*
 * Shows a list of image URLs for SmartBusCygcTopicDetailActivity, with one inflated cygc_img_view
 * row per URL. Each image loads through WebImageView with the activity's imageOptions. Rows are
 * kept in a map keyed by position instead of being reused through convertView, so each position
 * keeps its own view.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cmcc.wificity.bus.core.views.WebImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ImageListAdapter extends ArrayAdapter {
	
	final SmartBusCygcTopicDetailActivity activity;
	
	private LayoutInflater inflater;
	
	/**
	 * 图片地址
	 */
	private List<String> urls;
	
	/**
	 * Gains one entry per distinct position displayed; the shown code only adds entries and never
	 * removes them.
	 */
	private Map<Integer, View> viewCache = new HashMap<Integer, View>();
	
	/**
	 * 图片地址列表构造器
	 * @param context
	 */
	public ImageListAdapter(SmartBusCygcTopicDetailActivity activity, Context context, List urls) {
		super(context, 0, urls);
		this.activity = activity;
		this.urls = urls;
		inflater = LayoutInflater.from(context);
	}
	
	private String getUrl(int index) {
		return urls.get(index);
	}

	@Override
	public int getCount() {
		// Count and items come from the urls list given to the constructor, the same list passed
		// to the ArrayAdapter superclass.
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return getUrl(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ImageViewHolder2 holder = null;
		final String url = getUrl(position);
		
		view = viewCache.get(position);
		if(view == null) {
			holder = new ImageViewHolder2(this);
			view = inflater.inflate(R.layout.cygc_img_view, null);
			holder.image = (WebImageView) view.findViewById(R.id.iv_topic_img);
			viewCache.put(position, view);
			view.setTag(holder);
		} else {
			holder = (ImageViewHolder2) view.getTag();
		}
		// The image load is requested on every getView call, including for rows taken from the
		// cache.
		holder.image.loadImage(url, activity.imageOptions);
		viewCache.put(position, view);
		
		return view;
	}
}
