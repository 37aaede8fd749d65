/*
 * Lists a line's stations as alternating rows: even positions are stations and odd positions are
 * the stretches between neighbouring stations. A station row shows its name and highlights the
 * selected station. When its bus is more than zero minutes away, the row also shows those minutes
 * and a remind button wired to RemindClickListener, which reads this adapter's fields. A bus icon
 * marks each row a bus occupies. Rows are built once per position and kept in viewCache, which
 * RemindClickListener also walks to relabel buttons.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import com.cmcc.cqcity.busmaster.R;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.bean.ArraivlTimeBean;
import com.cmcc.wificity.bus.busplusnew.bean.BusLocation;
import com.cmcc.wificity.bus.busplusnew.bean.LineArraivlTime;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusRemindDb;

import java.util.WeakHashMap;

public final class ArrivalTimeAdapter extends BaseAdapter {
	Context context;
	LineArraivlTime lineArrivalTime;
	WeakHashMap<Integer, View> viewCache = new WeakHashMap();
	String lineNumber;
	String fbackSign;
	String deviceId;
	int selectedIndex;
	private LayoutInflater inflater;
	/**
	 * Row of the first bus in busList, which RemindClickListener uses to measure distance; it
	 * stays 0 when there is no bus.
	 */
	int currentPosition;

	public ArrivalTimeAdapter(Context context,
			LineArraivlTime lineArrivalTime, int selectedIndex,
			String lineNumber, String fbackSign, String deviceId) {
		this.context = context;
		this.lineArrivalTime = lineArrivalTime;
		this.selectedIndex = selectedIndex;
		this.lineNumber = lineNumber;
		this.fbackSign = fbackSign;
		this.deviceId = deviceId;
		// A bus whose start and end positions match sits at a station, on row 2 * start; otherwise
		// it is between stations, on row 2 * start + 1. Example: start 3, end 3 gives row 6; start
		// 3, end 4 gives row 7.
		if (lineArrivalTime != null
				&& lineArrivalTime.getBusList() != null
				&& lineArrivalTime.getBusList().size() > 0)
			if (lineArrivalTime.getBusList().get(0).getStartPosition().intValue() == lineArrivalTime.getBusList().get(0)
					.getEndPosition())
				this.currentPosition = (2 * lineArrivalTime.getBusList()
						.get(0).getStartPosition().intValue());
			else
				this.currentPosition = (1 + 2 * lineArrivalTime
						.getBusList().get(0).getStartPosition().intValue());
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		// Example: 5 stations give 9 rows; station index 2 is row 4, and row 3 lies between
		// stations 1 and 2.
		return 2 * this.lineArrivalTime.getList().size() - 1;
	}

	public final Object getItem(int position) {
		// Odd rows are gaps between stations with no bean behind them, so they return null.
		if (position % 2 == 0)
			return this.lineArrivalTime.getList().get(position / 2);
		else
			return null;
	}

	public final long getItemId(int position) {
		return 0L;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ArrivalItemHolder holder = new ArrivalItemHolder();
		// A cached view is returned unchanged, so a row's content is set only the first time its
		// position is shown, and convertView is never used. Calling notifyDataSetChanged alone
		// therefore does not relabel built rows.
		View itemView = this.viewCache.get(Integer.valueOf(position));
		if (itemView == null) {
			itemView = this.inflater.inflate(
					R.layout.smartbus_real_arrivaltime_line_time_item, null);
			holder.stationLayout = ((RelativeLayout) itemView
					.findViewById(R.id.com_station_layout));
			holder.busIcon = ((ImageView) itemView
					.findViewById(R.id.com_bus_line_come_marker_icon));
			holder.stationNameView = ((TextView) itemView
					.findViewById(R.id.com_station_name));
			holder.lineLayout = ((RelativeLayout) itemView
					.findViewById(R.id.com_bus_line_layout));
			holder.timelineLayout = ((RelativeLayout) itemView
					.findViewById(R.id.com_time_layout));
			holder.leftInfoLayout = ((LinearLayout) itemView
					.findViewById(R.id.left_layout));
			holder.rightInfoLayout = ((LinearLayout) itemView
					.findViewById(R.id.right_layout));
			holder.minuteView = ((TextView) itemView
					.findViewById(R.id.time_minute));
			holder.remindButton = ((RelativeLayout) itemView
					.findViewById(R.id.remind_layout));
			holder.remindText = ((TextView) itemView
					.findViewById(R.id.remind_text));
			holder.dividerView = itemView
					.findViewById(R.id.common_lay_divider_line);
			itemView.setTag(holder);
			ArrivalItemHolder tagHolder = (ArrivalItemHolder) itemView
					.getTag();
			// Only even rows create a RemindClickListener, so the position it receives is always a
			// station row.
			if (position % 2 == 0) {
				ArraivlTimeBean arrivalBean = this.lineArrivalTime
						.getList().get(position / 2);
				tagHolder.stationNameView
						.setText(arrivalBean.getStationName());
				tagHolder.stationNameView.setVisibility(View.VISIBLE);
				if (this.selectedIndex == position / 2)
					tagHolder.stationLayout
							.setBackgroundResource(R.drawable.smartbus_circle_station_bg_blue_sel);
				else
					tagHolder.stationLayout
							.setBackgroundResource(R.drawable.smartbus_real_arrival_line_time_item_sel);
				tagHolder.timelineLayout
						.setVisibility(View.VISIBLE);
				tagHolder.lineLayout.setVisibility(View.VISIBLE);
				// Rows with zero or negative minutes leave the right-hand info and remind button
				// as the layout defines them and get no click listener.
				if (arrivalBean.getArrivleMinute().intValue() > 0) {
					tagHolder.rightInfoLayout
							.setVisibility(View.VISIBLE);
					// The label depends on whether SmartBusRemindDb already holds a reminder for
					// this line number, fbackSign, device and station: the cancel label if so, the
					// remind label otherwise.
					if (SmartBusRemindDb.getSharedInstance(this.context)
							.countMatchingWithStation(this.lineNumber,
									this.fbackSign, this.deviceId,
									arrivalBean.getStationName()) > 0) {
						tagHolder.remindText.setText("取消");
						tagHolder.minuteView.setText(Html
								.fromHtml("<font color='#BF1A21'>"
										+ arrivalBean
												.getArrivleMinute()
										+ "</font>"));
					} else {
						tagHolder.remindText.setText("提醒");
						tagHolder.minuteView.setText(Html
								.fromHtml("<font color='#BF1A21'>"
										+ arrivalBean
												.getArrivleMinute()
										+ "</font>"));
					}
					tagHolder.remindButton
							.setOnClickListener(new RemindClickListener(this,
									position, arrivalBean));
				}
			} else {
				tagHolder.dividerView.setVisibility(View.VISIBLE);
				tagHolder.timelineLayout
						.setVisibility(View.VISIBLE);
				tagHolder.lineLayout.setVisibility(View.INVISIBLE);
			}
			if (this.lineArrivalTime.getBusList() != null
					&& this.lineArrivalTime.getBusList().size() > 0)
				for (BusLocation busLocation : this.lineArrivalTime
						.getBusList()) {
					// Buses with a negative start or end position are skipped.
					if (busLocation.getStartPosition().intValue() < 0
							|| busLocation.getEndPosition().intValue() < 0) {
						continue;
					}
					// Uses the same row rule as currentPosition: the icon goes on the station row
					// when the bus is at a station, and on the following gap row when it is
					// moving.
					if (busLocation.getStartPosition().intValue() == busLocation
							.getEndPosition().intValue()) {
						if (position == 2 * busLocation.getStartPosition()
								.intValue())
							tagHolder.busIcon
									.setVisibility(View.VISIBLE);
					} else {
						if (position != 1 + 2 * busLocation.getStartPosition()
								.intValue())
							continue;
						tagHolder.busIcon.setVisibility(View.VISIBLE);
					}
				}
			this.viewCache.put(Integer.valueOf(position), itemView);
		}
		return itemView;
	}

	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
