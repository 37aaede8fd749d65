/*
 * Lists SearchInfo suggestions for GoSearchActivity as one text row per item, showing its name.
 * The list is held by reference, and count, item and view all read it live.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.bean.SearchInfo;
import com.cmcc.wificity.bus.core.stat.ViewFinder;

import java.util.List;

final class SearchInfoAdapter extends BaseAdapter {
	final GoSearchActivity activity;
	List<SearchInfo> items;

	public SearchInfoAdapter(GoSearchActivity goSearchActivity, List items) {
		activity = goSearchActivity;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int i) {
		return this.items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// Row ids are just positions, so an id does not stay with its item when the list changes.
		return i;
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewGroup) {
		View convertView;

		// A recycled row is reused when one is supplied. The layout is inflated only when view is
		// null, and without a parent.
		if (view == null) {
			convertView = LayoutInflater.from(this.activity.getActivity())
					.inflate(R.layout.smartbus_search_item, null);
		} else {
			convertView = view;
		}

		TextView text = (TextView) ViewFinder.find(convertView,
				R.id.smartbus_title);
		SearchInfo info = this.items.get(position);
		text.setText(info.getName());
		return convertView;
	}
}
