/*
 * Shows a list of saved routes as plain text rows, one row per route, read from the list handed in
 * at construction. The adapter reads that list on every call, so it must not change without the
 * adapter being told, or getCount and getView can disagree.
 */
package com.cmcc.wificity.bus.smartbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusTransferBean;

import java.util.List;

/** Saved routes, one "start → end" row each. */
public class TransferHistoryAdapter extends BaseAdapter {
	private final Context context;
	private final List<SmartBusTransferBean> routes;

	public TransferHistoryAdapter(Context context, List<SmartBusTransferBean> routes) {
		this.context = context;
		this.routes = routes;
	}

	@Override
	public int getCount() {
		return routes.size();
	}

	@Override
	public Object getItem(int position) {
		return routes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is a TextView; anything else is replaced by a
		// fresh one.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// Padding of 12 dp in pixels: at density 2.0 this gives 24 px.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		view.setPadding(pad, pad, pad, pad);
		view.setTextSize(16);
		// The row reads start name, arrow, end name.
		view.setText(routes.get(position).getName() + " → " + routes.get(position).getEndName());
		return view;
	}
}
