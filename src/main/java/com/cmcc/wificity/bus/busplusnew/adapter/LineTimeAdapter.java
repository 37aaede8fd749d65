/*
 * Shows one row per SmartBusLineTime with the line number, end station, a favourite toggle and an
 * arrival status. A cached row view is reused, but every field and listener is set again on each
 * getView call. As a result, notifyDataSetChanged, as fired by FavoriteClickListener, refreshes
 * labels and listeners. The favourite state is read from SmartBusDatabase.countCollectRoute every
 * time a row is drawn.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import com.cmcc.cqcity.busmaster.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusLineTime;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;
import com.cmcc.wificity.bus.core.utils.ViewHolder;

import java.util.List;
import java.util.WeakHashMap;

public final class LineTimeAdapter extends BaseAdapter {
	/**
	 * Ten drawables whose names end in the digits 0 to 9, stored in that order.
	 */
	static int[] bgResIds = { R.drawable.smartbus_funbar_favorites_bus_number_0, R.drawable.smartbus_funbar_favorites_bus_number_1, R.drawable.smartbus_funbar_favorites_bus_number_2, R.drawable.smartbus_funbar_favorites_bus_number_3, R.drawable.smartbus_funbar_favorites_bus_number_4, R.drawable.smartbus_funbar_favorites_bus_number_5, R.drawable.smartbus_funbar_favorites_bus_number_6, R.drawable.smartbus_funbar_favorites_bus_number_7, R.drawable.smartbus_funbar_favorites_bus_number_8, R.drawable.smartbus_funbar_favorites_bus_number_9 };
	Context context;
	private List<SmartBusLineTime> items;
	private LayoutInflater inflater;
	/**
	 * Keyed by position; it only saves re-inflating, because every field is bound again below.
	 */
	WeakHashMap<Integer, View> viewCache = new WeakHashMap();

	public LineTimeAdapter(Context context,List<SmartBusLineTime> items) {
	    this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return 0L;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		SmartBusLineTime lineTime = this.items
				.get(position);
		View itemView = this.viewCache.get(Integer.valueOf(position));
		if (itemView == null) {
			itemView = this.inflater.inflate(
					R.layout.smartbus_line_times_item, null);
		}

		TextView statusBadgeView = (TextView) ViewHolder.get(itemView, R.id.com_time_status);
		TextView lineView = (TextView) ViewHolder.get(itemView, R.id.line);
		TextView endStationView = (TextView) ViewHolder.get(itemView, R.id.end_station);
		TextView statusView = (TextView) ViewHolder.get(itemView, R.id.status);
		TextView favoriteView = (TextView) ViewHolder.get(itemView, R.id.say_so);
        // Zero means the route is not saved. The same count goes to FavoriteClickListener to
        // choose between adding and deleting.
        int collectCount = SmartBusDatabase.getSharedInstance(this.context.getApplicationContext()).countCollectRoute(lineTime.getStartingStation(), lineTime.getEndStation(), lineTime.getLineNumber(), lineTime.getFBackSign());
		Drawable drawable;
		if (collectCount == 0){
			drawable = this.context.getResources().getDrawable(R.drawable.g_busplus_favorite_off_right_btn);
    	    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    	    favoriteView.setCompoundDrawables(null, drawable, null, null);
    	    favoriteView.setText("收藏");
		}else{
			drawable = this.context.getResources().getDrawable(R.drawable.g_busplus_favorite_on_right_btn);
    	    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    	    favoriteView.setCompoundDrawables(null, drawable, null, null);
    	    favoriteView.setText("已收藏");
		}
		// A new listener is attached on each bind, replacing the previous one and its older count.
		favoriteView.setOnClickListener(new FavoriteClickListener(this, collectCount, favoriteView, lineTime));

		Integer arriveMinute = lineTime.getArriveMinute();
		// The checks run in order. A line whose isValid is "0" shows the no-info status before
		// arriveMinute is read. After that, negative minutes mean waiting to depart, zero means
		// entering or leaving a station, and positive minutes show the estimate.
		if ("0".equals(lineTime.getIsValid())) {
			statusBadgeView.setBackgroundResource(R.drawable.bus_list_item_status_1);
			statusView.setTextColor(Color.parseColor("#999999"));
			statusBadgeView.setTextColor(Color.parseColor("#ffffff"));
			statusBadgeView.setText("暂无信息");
			statusView.setText("暂无信息");
		} else if (arriveMinute.intValue() < 0) {
			statusBadgeView.setBackgroundResource(R.drawable.bus_item_status_3);
			statusView.setTextColor(Color.parseColor("#fc5936"));
			statusBadgeView.setTextColor(Color.parseColor("#ffffff"));
			statusBadgeView.setText("等待发车");
			statusView.setText("等待发车");
		}else if (arriveMinute.intValue() == 0) {
			statusBadgeView.setBackgroundResource(R.drawable.bus_item_status_0);
			statusView.setTextColor(Color.parseColor("#dc3628"));
			statusBadgeView.setTextColor(Color.parseColor("#ffffff"));
			statusBadgeView.setText("进出站");
			statusView.setText("进出站");
		} else if (lineTime.getStationNum().intValue() > 0) {
			statusBadgeView.setBackgroundResource(R.drawable.bus_item_status_2);
			statusView.setTextColor(Color.parseColor("#fda701"));
			statusBadgeView.setTextColor(Color.parseColor("#ffffff"));
			statusBadgeView.setText("正常");
			statusView.setText("约" + arriveMinute + "分钟/ " + lineTime.getStationNum() + "站");
		} else {
			statusBadgeView.setBackgroundResource(R.drawable.bus_item_status_2);
			statusView.setTextColor(Color.parseColor("#fda701"));
			statusBadgeView.setTextColor(Color.parseColor("#ffffff"));
			statusBadgeView.setText("正常");
			statusView.setText("约" + arriveMinute + "分钟");
		}
		
		lineView.setText(lineTime.getLineNumber());
		endStationView.setText(" " + lineTime.getEndStation());
		// Caching the view after binding lets the next call for this position skip inflation.
		this.viewCache.put(Integer.valueOf(position), itemView);
		return itemView;
	}
}
