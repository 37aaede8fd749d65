/*
 * Lays out one line as alternating rows: each even row is a stop and each odd row is the stretch
 * to the next stop. Every row scans the bus list to decide whether a bus marker shows there and to
 * find the nearest bus at or before it. Only the selected stop's row shows its arrival minutes and
 * a ride button. That button opens SmartBusGetOnActivity for that bus and stop through the plugin
 * proxy activity.
 */
package com.cmcc.wificity.bus.smartbus.adapter;

import com.cmcc.cqcity.busmaster.R;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.SmartBusGetOnActivity;
import com.cmcc.wificity.bus.busplusnew.bean.ArraivlTimeBean;
import com.cmcc.wificity.bus.busplusnew.bean.BusLocation;
import com.cmcc.wificity.bus.busplusnew.bean.LineArraivlTime;
import com.tytx.plugin.ProxyActivity;

/** A line's stops (even rows) and the stretches between them (odd rows), with the buses on them; the chosen stop offers to ride the nearest bus. */
public class StationRouteAdapter extends BaseAdapter {
	private final Context context;
	private LineArraivlTime lineTime;
	/**
	 * Index into the stop list, not a row position; row = 2 × selected.
	 */
	private int selected;
	private final String lineNumber, direction;

	public StationRouteAdapter(Context context, LineArraivlTime lineTime, int selected, String arriveNum, String lineNumber,
			String direction, String stationName, String lastStationName) {
		this.context = context;
		this.lineTime = lineTime;
		this.selected = selected;
		this.lineNumber = lineNumber;
		this.direction = direction;
	}

	public void setSelected(int selected) {
		this.selected = selected;
		notifyDataSetChanged();
	}

	public void updateData(LineArraivlTime lineTime, int selected) {
		this.lineTime = lineTime;
		this.selected = selected;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// For n stops, 2n − 1 rows, e.g. 3 stops give 5 rows: stops at 0, 2, 4 and gaps at 1, 3.
		// An empty list gives max(0, −1) = 0.
		return Math.max(0, 2 * lineTime.getList().size() - 1);
	}

	@Override
	public Object getItem(int position) {
		// Gap rows have no item.
		return position % 2 == 0 ? lineTime.getList().get(position / 2) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.smartbus_real_arrivaltime_line_time_item, parent, false);
		TextView name = (TextView) view.findViewById(R.id.com_station_name);
		View remind = view.findViewById(R.id.remind_layout);
		boolean bus = false;
		BusLocation nearest = null;
		int nearestRow = -1;
		for (BusLocation location : lineTime.getBusList()) {
			// A bus at a stop sits on that stop's row, and a bus between stops sits on the
			// following gap row. For example, start 2 and end 2 give row 4, while start 2 and end
			// 3 give row 5.
			int row = 2 * location.getStartPosition() + (location.getStartPosition().equals(location.getEndPosition()) ? 0 : 1);
			bus |= row == position;
			// Keeps the bus with the largest row not past this one. With buses on rows 1 and 5,
			// row 4 picks the bus on row 1, and row 0 picks none.
			if (row <= position && row > nearestRow) {
				nearest = location;
				nearestRow = row;
			}
		}
		view.findViewById(R.id.com_bus_line_come_marker_icon).setVisibility(bus ? View.VISIBLE : View.INVISIBLE);
		// Recycled rows may carry the previous row's visible panel and click listener, so both are
		// reset before use.
		view.findViewById(R.id.right_layout).setVisibility(View.GONE);
		remind.setOnClickListener(null);
		// Gap rows show only the marker and a blank name.
		if (position % 2 != 0) {
			name.setText("");
			return view;
		}
		final ArraivlTimeBean stop = lineTime.getList().get(position / 2);
		name.setText(stop.getStationName());
		if (position / 2 == selected) {
			view.findViewById(R.id.right_layout).setVisibility(View.VISIBLE);
			Integer minute = stop.getArrivleMinute();
			((TextView) view.findViewById(R.id.time_minute)).setText(minute == null || minute < 0 ? "暂无" : minute + "分钟");
			((TextView) view.findViewById(R.id.remind_text)).setText("跟车");
			// With no bus at or before the selected stop, the button shows but does nothing.
			if (nearest != null) {
				// Copied into a final local so the click listener keeps this bus even if the row
				// is rebound.
				final String deviceId = nearest.getDeviceID();
				remind.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, SmartBusGetOnActivity.class);
						intent.putExtra("lineNumber", lineNumber);
						intent.putExtra("FBackSign", direction);
						intent.putExtra("DeviceID", deviceId);
						intent.putExtra("stationName", stop.getStationName());
						intent.putExtra("LNodeId", stop.getLNodeId());
						ProxyActivity.getRemoteActivity(context).startActivity(intent);
					}
				});
			}
		}
		return view;
	}
}
