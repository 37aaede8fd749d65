/*
 * Renders SmartBusDBean items as rows of smart_bus_round_layout, each with an icon, title,
 * subtitle and right arrow. getView reuses the view cached for the same position or inflates a new
 * one with an ItemViewHolder in its tag, then fills it from the bean. The bean's flag string picks
 * the icon and the title text, and showIcon, fixed at construction, decides whether the arrow is
 * hidden.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.wificity.bus.R;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusDBean;

import java.util.List;
import java.util.WeakHashMap;

public final class SmartBusAdapter extends ArrayAdapter<SmartBusDBean> {

	private Context context;
	private LayoutInflater inflater;
	private boolean showIcon;
	/**
	 * Views keyed by boxed position; as a WeakHashMap, an entry can drop out once its key object
	 * is no longer referenced elsewhere, and getView then inflates a fresh view.
	 */
	WeakHashMap<Integer, View> viewCache = new WeakHashMap<Integer, View>(); 

	public SmartBusAdapter(Context context, List<SmartBusDBean> datas, boolean showIcon) {
		super(context, 0, datas);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.showIcon = showIcon;
	}

	@Override
	public final View getView(final int position, View convertView,
			final ViewGroup parent) {
		final SmartBusDBean descBean = getItem(position);
		View cacheView = viewCache.get(position);
		ItemViewHolder holder;
		if (cacheView == null) {
			cacheView = inflater.inflate(R.layout.smart_bus_round_layout, null);
			holder = new ItemViewHolder();
			holder.arrowView = (ImageView)cacheView.findViewById(R.id.right_arrow);
			holder.titleView = (TextView)cacheView.findViewById(R.id.title);
			holder.subtitleView = (TextView)cacheView.findViewById(R.id.subTitle);
			holder.iconView = (ImageView)cacheView.findViewById(R.id.icon);
			cacheView.setTag(holder);
		} else {
			holder = (ItemViewHolder)cacheView.getTag();
		}
		// With showIcon false the arrow is set to GONE; with it true the arrow keeps whatever
		// visibility the view already has.
		if (!showIcon)
			holder.arrowView.setVisibility(android.view.View.GONE);
		holder.subtitleView.setText(descBean.getLine_station_desc());
		
		// Flag 1 shows the end station and flag 2 an empty title, both with the end icon; flags 3
		// and 4 show start and end joined by a dash with the begin icon, e.g. A and B give "A-B".
		// Any other flag, or null, leaves icon and title as they were, which on a cached view is
		// its previous binding.
		String flag = descBean.getFlag();
		if ("1".equals(flag)) {
			holder.iconView.setBackgroundResource(R.drawable.drawable_icon_end);
			holder.titleView.setText(descBean.getEnd_station());
		} else if ("2".equals(flag)) {
			holder.iconView.setBackgroundResource(R.drawable.drawable_icon_end);
			holder.titleView.setText("");
		} else if ("3".equals(flag)) {
			holder.iconView.setBackgroundResource(R.drawable.drawable_icon_begin);
			holder.titleView.setText(descBean.getStart_station()+"-"+descBean.getEnd_station());
		} else if ("4".equals(flag)) {
			holder.iconView.setBackgroundResource(R.drawable.drawable_icon_begin);
			holder.titleView.setText(descBean.getStart_station()+"-"+descBean.getEnd_station());
		}
		
		viewCache.put(position, cacheView);
		return cacheView;
	}
}
