/*
 * Lists stops as expandable groups, each labelled with its map letter, name and rounded distance.
 * Under each stop are the lines calling there, each as "number路  开往end station". Rows are plain
 * TextViews built in code, larger for stops than for lines, and reused whenever the recycled view
 * is a TextView.
 */
package com.cmcc.wificity.bus.smartbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStation;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStopBean;

import java.util.List;

/** Stops (lettered as on the map, with their distance) and under each the lines calling there. */
public class StopListAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final List<SmartBusStopBean> stops;

	public StopListAdapter(Context context, List<SmartBusStopBean> stops) {
		this.context = context;
		this.stops = stops;
	}

	@Override
	public int getGroupCount() {
		return stops.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A stop with null lines has no children and does not expand to anything.
		return stops.get(groupPosition).getLines() == null ? 0 : stops.get(groupPosition).getLines().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return stops.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Only called for counted children, so lines is non-null here.
		return stops.get(groupPosition).getLines().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are just positions, which change if the list changes.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : text(18);
		SmartBusStopBean stop = stops.get(groupPosition);
		// Groups 0 to 25 get "A " to "Z "; from the 27th stop on, no letter shows.
		String letter = groupPosition < 26 ? String.valueOf((char) ('A' + groupPosition)) + " " : "";
		// NaN means unknown, so nothing is added; 123.6 becomes "  124米".
		String distance = Double.isNaN(stop.getUserDistance()) ? "" : "  " + Math.round(stop.getUserDistance()) + "米";
		view.setText(letter + stop.getStationName() + distance);
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Any other recycled view is replaced, since the text is set directly on the row.
		TextView view = convertView instanceof TextView ? (TextView) convertView : text(15);
		SmartBusStation line = (SmartBusStation) getChild(groupPosition, childPosition);
		view.setText(line.getLineNumber() + "路  开往" + line.getEndStation());
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private TextView text(int size) {
		TextView view = new TextView(context);
		view.setTextSize(size);
		// 12 dp in pixels, e.g. 24 px at density 2, with 72 px on the left for indentation.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		view.setPadding(pad * 3, pad, pad, pad);
		return view;
	}
}
