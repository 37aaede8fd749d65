/*
 * Backs a grid of prize names in which each cell is a centred TextView. setSelected marks one
 * position and redraws the grid, so only that cell gets a pink background.
 */
package com.cmcc.wificity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcc.wificity.activity.bean.PrizeBean2;

import java.util.List;

/** The prizes of a coupon as named cells; the picked one is highlighted. */
public class PrizeGridAdapter extends BaseAdapter {
	private final Context context;
	private final List<PrizeBean2> prizes;
	/**
	 * -1 matches no position, so no cell is highlighted until setSelected is called.
	 */
	private int selected = -1;

	public PrizeGridAdapter(Context context, List<PrizeBean2> prizes) {
		this.context = context;
		this.prizes = prizes;
	}

	public void setSelected(int position) {
		selected = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return prizes.size();
	}

	@Override
	public Object getItem(int position) {
		return prizes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is a TextView. Padding, text and background are
		// all set again because a recycled cell may still show another prize or an old highlight.
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(8, 24, 8, 24);
		cell.setText(prizes.get(position).prizeName);
		cell.setBackgroundColor(position == selected ? Color.rgb(0xff, 0xd0, 0xd0) : Color.TRANSPARENT);
		return cell;
	}
}
